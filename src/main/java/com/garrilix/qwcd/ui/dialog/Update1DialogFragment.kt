/*
 * Shows an update offer filled from the UpdateInfoBean handed to show. show must run before the
 * dialog and its view are made, because onCreateDialog and onViewCreated read the stored info.
 * Both buttons only call the listener; closing the dialog is left to dismissDialog.
 */
package com.garrilix.qwcd.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.qwcd.R
import unnamed.UpdateDialogListener

/**
 * The update offer: the new version's name and notes, update now or later. A forced update
 * (is_force 1) has no "later" and cannot be dismissed by back or outside.
 */
class Update1DialogFragment : DialogFragment() {

    private var info: UpdateInfoBean? = null
    private var listener: UpdateDialogListener? = null

    fun show(manager: FragmentManager, tag: String, info: UpdateInfoBean) {
        this.info = info
        // Back is blocked when is_force is 1; touches outside are handled separately in
        // onCreateDialog.
        isCancelable = info.is_force != 1
        show(manager, tag)
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun setUpdateListener(listener: UpdateDialogListener) {
        this.listener = listener
    }

    fun dismissDialog() {
        // Does nothing once detached; allowing state loss lets it run after the host has saved its
        // state.
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_update_app, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = info
        // With info null, both texts are empty and the later button shows; a versionname of 1.2 is
        // shown as V1.2.
        view.findViewById<TextView>(R.id.tvUpdateVersion).text = info?.versionname?.let { "V$it" } ?: ""
        view.findViewById<TextView>(R.id.tvUpdateContent).text = info?.content ?: ""
        view.findViewById<View>(R.id.tvUpdateConfirm).setOnClickListener { listener?.onConfirm() }
        view.findViewById<View>(R.id.tvUpdateCancel).apply {
            visibility = if (info?.is_force == 1) View.GONE else View.VISIBLE
            setOnClickListener { listener?.onCancel() }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setCanceledOnTouchOutside(info?.is_force != 1) }

    companion object {
        @JvmStatic
        fun newInstance() = Update1DialogFragment()
    }
}
