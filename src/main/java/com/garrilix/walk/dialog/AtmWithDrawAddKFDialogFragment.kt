/*
 * Dialog for a withdrawal held for a manual check, showing the amount and the account to add. The
 * show overload stores the three texts in fields before showing; initView reads them once the view
 * is inflated. Every button closes the dialog, and the confirm and add buttons then run the
 * callbacks the host registered.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R

/**
 * 添加客服弹窗: a withdrawal the server holds for a manual check; shows the amount and the service
 * account to add in WeChat. Confirm and "add" each call back and close.
 */
class AtmWithDrawAddKFDialogFragment : BaseDialogFragment() {
    private var money = ""
    private var nickname = ""
    private var cashDesc = ""
    private var confirmCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(): AtmWithDrawAddKFDialogFragment {
            val fragment = AtmWithDrawAddKFDialogFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Reports whether the dialog is on screen right now, not merely added to a fragment manager.
     */
    fun isShowingKf(): Boolean = isShowing()

    /**
     * The texts must be set before show, because initView formats them when the view is created.
     */
    fun show(manager: FragmentManager, tag: String, money: String, nickname: String, cashDesc: String) {
        this.money = money
        this.nickname = nickname
        this.cashDesc = cashDesc
        show(manager, tag)
    }

    fun onAddKfConfirm(callback: () -> Unit) {
        confirmCallback = callback
    }

    fun onAddKfCancel(callback: () -> Unit) {
        cancelCallback = callback
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.moneyTv).text = getString(R.string.walkdlg_kf_money, money)
        view.findViewById<TextView>(R.id.descTv).text = getString(R.string.walkdlg_kf_desc, nickname, cashDesc)
        closeView = view.findViewById(R.id.closeIv)
        closeView.setOnClickListener { dismissWithState(true) }
        // The dialog is dismissed before the callback runs, so the host sees it closing.
        view.findViewById<View>(R.id.confirmBtn).setOnClickListener {
            dismissWithState(true)
            confirmCallback?.invoke()
        }
        // The add button runs the callback registered through onAddKfCancel.
        view.findViewById<View>(R.id.addKfBtn).setOnClickListener {
            dismissWithState(true)
            cancelCallback?.invoke()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_atm_withdraw_add_kf
}
