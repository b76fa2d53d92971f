/*
 * Dialog showing the cash a red packet added. The show overload keeps the packet in a field for
 * initView to read when the view is created. Both buttons, and any other way of dismissing, end in
 * onDismiss, which runs the close callback.
 */
package com.garrilix.walk.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.RedPacketBean
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/**
 * 新人红包奖励弹窗: shows the cash the opened new-user red packet added; the close callback runs
 * once it is dismissed, whichever way.
 */
class RedPacketDialogFragment : BaseDialogFragment() {
    private var bean: RedPacketBean? = null
    private var closeCallback: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(): RedPacketDialogFragment {
            val fragment = RedPacketDialogFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    fun show(manager: FragmentManager, tag: String, bean: RedPacketBean?) {
        this.bean = bean
        show(manager, tag)
    }

    fun setOnCloseCallback(callback: () -> Unit) {
        closeCallback = callback
    }

    override fun initView(view: View) {
        // When the packet or its money is null, the amount shows as "0.00".
        view.findViewById<TextView>(R.id.goldTv).text =
            Html.fromHtml(getString(R.string.dialog_money, bean?.money ?: "0.00"), Html.FROM_HTML_MODE_COMPACT)
        closeView = view.findViewById(R.id.closeIv)
        closeView.setOnClickListener { dismissWithState(true) }
        view.findViewById<View>(R.id.confirmBtn).setOnClickListener { dismissWithState(true) }
        // This is posted each time the view is created, so the gold display is refreshed whether
        // or not the user taps anything.
        EventBus.getDefault().post(GoldUpdateEvent())
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs the base class's dismiss callback first, then this dialog's close callback
        // runs.
        super.onDismiss(dialog)
        closeCallback?.invoke()
    }

    override fun getLayoutId(): Int = R.layout.dialog_red_packet
}
