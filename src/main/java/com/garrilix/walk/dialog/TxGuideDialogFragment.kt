package com.garrilix.walk.dialog

import android.os.Bundle
import android.view.View
import com.garrilix.walk.R

/**
 * 新人提现引导弹窗: offers a new user the first withdrawal. Hands back 1 for "withdraw now" and 0
 * when closed.
 */
class TxGuideDialogFragment : BaseDialogFragment() {
    private var callback: ((Int) -> Unit)? = null

    companion object {
        @JvmStatic
        fun create(): TxGuideDialogFragment {
            val fragment = TxGuideDialogFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /** Read at click time, so a callback set after show still hears the click. */
    fun setCallback(callback: (Int) -> Unit) {
        this.callback = callback
    }

    override fun initView(view: View) {
        closeView = view.findViewById(R.id.closeIv)
        closeView.setOnClickListener {
            dismissWithState(true)
            callback?.invoke(0)
        }
        view.findViewById<View>(R.id.txBtn).setOnClickListener {
            dismissWithState(true)
            callback?.invoke(1)
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_tx_guide
}
