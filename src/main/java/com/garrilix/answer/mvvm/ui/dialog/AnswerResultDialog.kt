/*
 * Shows the challenge result popup over a data-bound layout whose type variable picks between the
 * passed and ended views. The counts and money come from result with defaults, each button reports
 * its choice through clickListener, and every way out ends in onDismiss, which calls
 * closeListener.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogAnswerResultBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.utils.ClickThrottle

/**
 * 闯关结果弹窗. type 0: the challenge was passed and the prize can be withdrawn; type 1: the
 * challenge ended. The first button answers 0 (sign up again), the second 1 (withdraw); closing the
 * popup, by either button or the cross, calls closeListener.
 */
@SuppressLint("ViewConstructor")
class AnswerResultDialog(
    activity: Activity,
    private val type: Int,
    private val result: AnswerQYResultBean.Result?,
    private val clickListener: (Int) -> Unit,
    private val closeListener: () -> Unit
) : BaseCenterPopupView(activity) {
    private var binding: DialogAnswerResultBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_result

    override fun onPopupCreate() {
        super.onPopupCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.setEventHandler(ClickHandler())
            // The layout reads type to choose its texts and buttons, so it is set along with the
            // handler before the texts are filled.
            it.setType(type)
            it.tvTotalNum.text = "${result?.cg_num ?: 0}"
            it.tvAwardDes.text = "${result?.money ?: "0"}元"
            it.tvPassNumDes.text = "共闯过${result?.cg_num ?: 0}关"
            // Shows cg_num over total_num, e.g. "12/1000"; a null result shows "0/1000", since
            // total_num defaults to 1000.
            it.tvRentNum.text = "${result?.cg_num ?: 0}/${result?.total_num ?: 1000}"
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Because both buttons dismiss too, a button tap reaches clickListener and, through this
        // dismissal, closeListener as well.
        closeListener()
    }

    inner class ClickHandler {
        fun onCloseClick() {
            dismiss()
        }

        fun onBtnOneClick() {
            // Throttled through ClickThrottle.enableDobberClick5(), so a double tap does not
            // report the choice twice.
            if (!ClickThrottle.enableDobberClick5()) return
            dismiss()
            clickListener(0)
        }

        fun onBtnTwoClick(view: View) {
            if (!ClickThrottle.enableDobberClick5()) return
            dismiss()
            clickListener(1)
        }
    }
}
