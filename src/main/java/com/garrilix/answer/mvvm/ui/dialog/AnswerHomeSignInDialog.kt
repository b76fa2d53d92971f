/*
 * Shows the home page's sign-in popup from a list of days handed in at construction, while the
 * view model carries the claim. onPopupCreate binds the layout, fills two grids from that one
 * list, prices today's ordinary and doubled sign-in, and starts on the content view. The sign-in
 * button either closes the popup, when today is signed, or swaps to the header view, whose two
 * choices send type "1" or "2" through signIn. Each helper looks today up again as the entry whose
 * is_today is true.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogAnswerHomeSignInBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.utils.ClickThrottle
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/**
 * 签到领现金弹窗: the week's sign-in days with their money (days 1 to 4 on the first row, the rest on
 * the second). Signing in first asks for the way: the ordinary sign-in pays today's money, the
 * advanced one (type 2) more. The claim goes through the view model; the home closes this popup
 * when the result arrives.
 */
@SuppressLint("ViewConstructor")
class AnswerHomeSignInDialog(
    activity: Activity,
    private val viewModel: AnswerHomeViewModel,
    private val dailyGold: List<AnswerSignInBean.Result.Daily_gold>?
) : BaseCenterPopup(activity) {
    /**
     * Null until onPopupCreate binds the inflated view; every use goes through a safe call.
     */
    private var binding: DialogAnswerHomeSignInBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_home_sign_in

    override fun onPopupCreate() {
        super.onPopupCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.setViewModel(ClickHandler())
            val days = dailyGold ?: emptyList()
            // With seven days the first grid gets days 1 to 4 and the second days 5 to 7; a list
            // of four days or fewer leaves the second grid empty.
            it.gridSignIn.adapter = DayAdapter(days.take(4))
            it.gridReward.adapter = DayAdapter(days.drop(4))
            val today = today()
            // Without a today entry both prices fall back, to "0元" here and "0.00元" below.
            it.tvSignInTip.text = "${today?.money ?: "0"}元"
            it.tvDay.text = "${advancedMoney(today)}元"
            it.contentLayout.visible()
            it.headerLayout.gone()
            // showBottomAd in BaseCenterPopup clears and hides this frame.
            showBottomAd(it.dialogFrame, BottomADParam(true, "闯关签到弹窗底部", ""))
        }
    }

    private fun today(): AnswerSignInBean.Result.Daily_gold? = dailyGold?.firstOrNull { it.is_today == true }

    /** The advanced sign-in pays twice the ordinary money. */
    private fun advancedMoney(day: AnswerSignInBean.Result.Daily_gold?): String {
        // A money of "1.5" doubles to "3.00"; a missing or non-numeric money reads as 0.0 and
        // gives "0.00".
        val money = day?.money?.toDoubleOrNull() ?: 0.0
        return String.format("%.2f", money * 2)
    }

    private fun signIn(type: String) {
        // No request is sent when no day is today or today's day is null.
        val day = today()?.day ?: return
        viewModel.requestAnswerSignIn(type, day.toString())
    }

    inner class ClickHandler {
        fun onBackClick() {
            dismiss()
        }

        fun onSignInClick() {
            // An already signed day needs no choice, so the button just closes the popup.
            if (today()?.is_signed == 1) {
                dismiss()
                return
            }
            binding?.contentLayout?.gone()
            binding?.headerLayout?.visible()
        }

        fun onTitleClick() {
            // Both choices go on only when ClickThrottle.enableDobberClick5() lets the click
            // through, so quick repeated taps don't send repeated claims.
            if (!ClickThrottle.enableDobberClick5()) return
            signIn("1")
        }

        fun onGiftClick() {
            if (!ClickThrottle.enableDobberClick5()) return
            signIn("2")
        }
    }

    /** One cell a day: "第N天", its money, and whether it is signed. */
    private inner class DayAdapter(private val days: List<AnswerSignInBean.Result.Daily_gold>) : BaseAdapter() {
        override fun getCount() = days.size
        override fun getItem(position: Int) = days[position]
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: View.inflate(context, R.layout.item_answer_sign_in_day, null)
            val day = days[position]
            view.findViewById<TextView>(R.id.tv_day).text =
                if (day.is_today == true) "今天" else "第${day.day}天"
            view.findViewById<TextView>(R.id.tv_money).text =
                if (day.is_signed == 1) "已签" else "${day.money}元"
            // The selected state marks today's cell for the item layout's styling.
            view.isSelected = day.is_today == true
            return view
        }
    }
}
