/*
 * Shows the challenge page's sign-in popup: two grids filled from one list of days, and a submit
 * button that hands today's day number, as a string, to the onSignIn callback. The popup itself
 * sends no request, so the caller decides what signing in does.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogAnswerQySignInBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.utils.ClickThrottle

/**
 * 闯关签到弹窗: the week's sign-in days of the challenge page (days 1 to 4, then the rest) and a
 * button that signs today in through onSignIn (with today's day).
 */
@SuppressLint("ViewConstructor")
class AnswerQYSignInDialog(
    activity: Activity,
    private val dailyGold: List<AnswerSignInBean.Result.Daily_gold>,
    private val onSignIn: (String) -> Unit
) : BaseCenterPopup(activity) {
    private var binding: DialogAnswerQySignInBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_qy_sign_in

    override fun onPopupCreate() {
        super.onPopupCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.setEventHandler(ClickHandler())
            // Four columns take days 1 to 4, and the second grid's three columns fit days 5 to 7
            // of a seven-day week.
            it.gvListOne.layoutManager = GridLayoutManager(context, 4)
            it.gvListOne.adapter = DayAdapter().apply { setList(dailyGold.take(4)) }
            it.gvListTwo.layoutManager = GridLayoutManager(context, 3)
            it.gvListTwo.adapter = DayAdapter().apply { setList(dailyGold.drop(4)) }
            // showBottomAd in BaseCenterPopup clears and hides this container.
            showBottomAd(it.adContainer, BottomADParam(true, "闯关页签到弹窗底部", ""))
        }
    }

    inner class ClickHandler {
        fun onCloseClick() {
            dismiss()
        }

        fun onSubmitClick() {
            if (!ClickThrottle.enableDobberClick5()) return
            // Without a today entry the tap does nothing and the popup stays open.
            val today = dailyGold.firstOrNull { it.is_today == true } ?: return
            dismiss()
            // The popup closes either way, but onSignIn runs only when today is not yet signed;
            // is_signed 1 counts as signed and any other value, null included, as not signed.
            if (today.is_signed != 1) onSignIn(today.day.toString())
        }
    }

    private class DayAdapter : BaseQuickAdapter<AnswerSignInBean.Result.Daily_gold, BaseViewHolder>(R.layout.item_answer_sign_in_day) {
        override fun convert(holder: BaseViewHolder, item: AnswerSignInBean.Result.Daily_gold) {
            holder.setText(R.id.tv_day, if (item.is_today == true) "今天" else "第${item.day}天")
            holder.setText(R.id.tv_money, if (item.is_signed == 1) "已签" else "${item.money}元")
        }
    }
}
