/*
 * Popup reporting a completed withdrawal task with its amount, task name and status, offering to
 * continue answering or to close. Continue dismisses the popup and then calls
 * continueAnswerListener; close only dismisses it.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawAccountBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import unnamed.NoArgCallback

@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    mContext: Context,
    private val amount: String?,
    private val taskName: String?,
    private val statusText: String?,
    private val type: Int?,
    private val continueAnswerListener: NoArgCallback<Unit>
) : BaseCenterPopupView(mContext) {
    private var binding: DialogWithdrawAccountBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_account

    @SuppressLint("SetTextI18n")
    override fun onPopupCreate() {
        super.onPopupCreate()
        binding = DataBindingUtil.bind<DialogWithdrawAccountBinding>(popupImplView)
        binding?.let {
            it.setClick(AccountClickHandler())
            it.setType(type)
            // An empty or null task name or status falls back to a default label.
            it.tvTaskName.text = if (TextUtils.isEmpty(taskName)) "提现任务" else taskName
            it.tvStatus.text = if (TextUtils.isEmpty(statusText)) "已全部完成" else statusText
            // The amount is shown with a leading plus sign, so "0.3" becomes "+0.3".
            it.tvAmount.text = "+$amount"
        }
    }

    inner class AccountClickHandler {
        fun onContinueClick() {
            this@WithdrawAccountDialog.dismiss()
            // The listener is called only after dismiss has been requested.
            continueAnswerListener.invoke()
        }

        fun onCloseClick() {
            // Closing this way skips continueAnswerListener.
            this@WithdrawAccountDialog.dismiss()
        }
    }
}
