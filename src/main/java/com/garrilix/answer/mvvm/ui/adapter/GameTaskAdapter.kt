package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.GameTaskBean

/**
 * One answer-page task a row: its title, reward, progress and a button whose text follows the
 * status (0 to do, 1 claim, 2 claimed).
 */
class GameTaskAdapter :
    BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {

    override fun convert(holder: BaseViewHolder, item: GameTaskBean.Result.TaskItemBean) {
        holder.setText(R.id.tv_task_title, item.title)
        holder.setText(R.id.tv_task_red, "+${item.red}元")
        holder.setText(R.id.tv_task_progress, "(${item.finish_num ?: 0}/${item.need_num ?: 0})")
        holder.setText(R.id.stv_btn, when (item.status) {
            1 -> "领取"
            2 -> "已领取"
            else -> "去完成"
        })
        holder.getView<android.view.View>(R.id.stv_btn).isEnabled = item.status != 2
    }
}
