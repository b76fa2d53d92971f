/*
 * Binds each withdrawal tier row of a BaseQuickAdapter list: the money with a yuan suffix, the
 * description, a level bar toward the tier, and a status button that only the first two statuses
 * leave clickable.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/**
 * The wallet's withdrawal tiers: the money, what unlocks it, the levels passed toward it, and a
 * button whose text follows the tier's status.
 */
class WithdrawTaskAdapter :
    BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {

    override fun convert(holder: BaseViewHolder, item: AnswerWithdrawBean.Result.Rule_list) {
        holder.setText(R.id.tv_money, "${item.money}元")
        holder.setText(R.id.tv_describe, item.describe)
        holder.getView<ProgressBar>(R.id.pb_level).apply {
            max = item.level ?: 0
            // Progress is capped at the tier's level, so level 10 with user_level 12 shows a full
            // bar of 10; a null level or user_level counts as 0.
            progress = minOf(item.user_level ?: 0, item.level ?: 0)
        }
        holder.setText(R.id.stv_status_btn, when (item.withdraw_status) {
            1 -> "去闯关"
            2 -> "立即提现"
            3 -> "已提现"
            4 -> "提现失败"
            5 -> "审核中"
            else -> ""
        })
        // Done (3), failed (4), under review (5) and any unknown status disable the button, so
        // only going to play or withdrawing now can be tapped.
        holder.getView<android.view.View>(R.id.stv_status_btn).isEnabled = item.withdraw_status == 1 || item.withdraw_status == 2
    }
}
