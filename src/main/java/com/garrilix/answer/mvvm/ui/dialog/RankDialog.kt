/*
 * Shows the ranking popup for one of two tabs at a time, tracked by type. onPopupCreate binds the
 * layout, wires pull-to-refresh and the page state to retry, subscribes to the view model's
 * rankResult and asks for the first tab. Each answer stops the refresh spinner, hands the whole
 * response to the layout as user info, and on success fills the podium and the list through
 * showRank. Switching tabs changes type, rebinds it and asks again.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogRankBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ImageBindingAdapters

/**
 * 排行榜弹窗: two tabs (type 0 today, 1 the total), the first three on their podium, the rest in a
 * list, and the user's own line at the bottom. Each tab is asked for when it is chosen.
 */
@SuppressLint("ViewConstructor")
class RankDialog(activity: Activity, private val viewModel: AnswerHomeViewModel) :
    BaseCenterPopupView(activity), Retryable {
    private var binding: DialogRankBinding? = null
    /**
     * 0 for today's ranking, 1 for the total; sent to requestRank as its string.
     */
    private var type = 0
    private val rankAdapter = RankAdapter()

    override fun getImplLayoutId(): Int = R.layout.dialog_rank

    override fun onPopupCreate() {
        super.onPopupCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.setClickHandler(ClickHandler())
            // The layout's page state calls retry, as the Retryable, to ask for the current tab
            // again.
            it.setPageState(this)
            it.setType(type)
            it.rankRecycler.layoutManager = LinearLayoutManager(context)
            it.rankRecycler.adapter = rankAdapter
            it.pullRefreshLayout.setOnRefreshListener { retry() }
        }
        // The popup is the LifecycleOwner, so the observer lives only as long as the popup.
        viewModel.rankResult.observe(this) { response ->
            binding?.pullRefreshLayout?.isRefreshing = false
            binding?.setUserInfo(response)
            if (response?.status == Status.SUCCESS) showRank(response.data)
        }
        retry()
    }

    override fun retry() {
        viewModel.requestRank(type.toString())
    }

    private fun showRank(result: RankBean.Result?) {
        val b = binding ?: return
        val list = result?.list ?: emptyList()
        b.setRankItem(result?.mine)
        b.tvPass.text = "已闯${result?.mine?.pass_num ?: 0}关"
        if (list.isEmpty()) {
            b.rankGroup.gone()
            b.tvNoData.visible()
            return
        }
        b.tvNoData.gone()
        b.rankGroup.visible()
        // Podium slots take list positions 0, 1 and 2 in the order middle, left, right, so first
        // place stands in the middle; a list of two leaves the right slot blank.
        listOf(b.firstThreeMiddle, b.firstThreeLeft, b.firstThreeRight).forEachIndexed { i, view ->
            val item = list.getOrNull(i)
            view.setName(item?.uname ?: "")
            view.setPass(if (item == null) "" else "${item.pass_num}关")
            view.setHeadImg(item?.pic ?: "")
        }
        // Only places after the podium go to the list, e.g. ten entries give seven rows.
        rankAdapter.setList(list.drop(3))
    }

    private fun switchTab(newType: Int) {
        // Tapping the tab already shown sends no request.
        if (type == newType) return
        type = newType
        binding?.setType(type)
        retry()
    }

    inner class ClickHandler {
        fun onRankTabClick() {
            dismiss()
        }

        fun onLeftTabClick() {
            switchTab(0)
        }

        fun onRightTabClick() {
            switchTab(1)
        }
    }

    private class RankAdapter :
        BaseQuickAdapter<RankBean.Result.RankItemBean, BaseViewHolder>(R.layout.item_answer_rank) {
        override fun convert(holder: BaseViewHolder, item: RankBean.Result.RankItemBean) {
            holder.setText(R.id.tv_rank_num, item.rank_num)
            holder.setText(R.id.tv_name, item.uname)
            holder.setText(R.id.tv_pass_num, "${item.pass_num}关")
            ImageBindingAdapters.loadImage(holder.getView(R.id.iv_avatar), item.pic)
        }
    }
}
