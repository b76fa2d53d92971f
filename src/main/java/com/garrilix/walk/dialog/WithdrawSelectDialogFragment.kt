/*
 * Dialog for choosing how to withdraw. The show overload stores the withdrawal info and works out
 * the first choice before showing. initView marks the bound accounts and wires both options to
 * select, which updates the choice and highlights one option. Submit dismisses the dialog and
 * passes the current choice to the callback, while close only dismisses.
 */
package com.garrilix.walk.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.walk.R

/**
 * 选择提现方式弹窗: shows the amount of the home's withdrawal and lets the user pick WeChat (0) or
 * Alipay (1); confirm hands the chosen way back and closes. WeChat is picked first unless only
 * Alipay is bound.
 */
class WithdrawSelectDialogFragment : BaseDialogFragment() {
    private var info: HomeWithdrawMoneyInfo? = null
    private var callback: ((Int) -> Unit)? = null
    /**
     * 0 means WeChat and 1 means Alipay. It is read when submit is tapped.
     */
    private var selected = 0
    private var wechatTv: TextView? = null
    private var alipayTv: TextView? = null

    companion object {
        @JvmStatic
        fun create(): WithdrawSelectDialogFragment {
            val fragment = WithdrawSelectDialogFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    fun setCallback(callback: (Int) -> Unit) {
        this.callback = callback
    }

    fun show(manager: FragmentManager, info: HomeWithdrawMoneyInfo?) {
        this.info = info
        // For example, Alipay bound with WeChat unbound gives 1. Both bound, neither bound, or
        // null info all give 0.
        selected = if (info != null && info.isBind_ali && !info.isBind_wx) 1 else 0
        // The class name is used as the fragment tag.
        show(manager, javaClass.name)
    }

    override fun initView(view: View) {
        // Without info, the amount shows as "0.0", which is the double's own toString.
        val money = info?.money ?: 0.0
        view.findViewById<TextView>(R.id.moneyTv).text =
            Html.fromHtml(getString(R.string.walkdlg_withdraw_money, money.toString()), Html.FROM_HTML_MODE_COMPACT)
        wechatTv = view.findViewById(R.id.wechatTv)
        alipayTv = view.findViewById(R.id.alipayTv)
        // The bound label is added after the option's text from the layout.
        if (info?.isBind_wx == true) wechatTv?.append(getString(R.string.walkdlg_bound))
        if (info?.isBind_ali == true) alipayTv?.append(getString(R.string.walkdlg_bound))
        wechatTv?.setOnClickListener { select(0) }
        alipayTv?.setOnClickListener { select(1) }
        // This applies the choice made in show once both text views exist.
        select(selected)
        closeView = view.findViewById(R.id.closeIv)
        closeView.setOnClickListener { dismissWithState(true) }
        view.findViewById<View>(R.id.submitBtn).setOnClickListener {
            dismissWithState(true)
            // This passes the choice current at the moment of the tap, including any change made
            // by tapping an option.
            callback?.invoke(selected)
        }
    }

    /**
     * Both options are marked each time, so only the chosen one stays highlighted.
     */
    private fun select(way: Int) {
        selected = way
        mark(wechatTv, way == 0)
        mark(alipayTv, way == 1)
    }

    private fun mark(view: TextView?, chosen: Boolean) {
        // A view that was not found is skipped.
        view ?: return
        view.isSelected = chosen
        // The chosen option gets one fixed background and text color, and the other option gets
        // another pair.
        view.setBackgroundColor(Color.parseColor(if (chosen) "#FF5A3C" else "#EEEEEE"))
        view.setTextColor(Color.parseColor(if (chosen) "#FFFFFF" else "#333333"))
    }

    override fun getLayoutId(): Int = R.layout.dialog_withdraw_select
}
