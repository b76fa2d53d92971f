package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.DimenUtils
import unnamed.ListDataUiState

/**
 * Gives the list its layout manager and adapter; with [includeSpacingItemDecoration], 10dp gaps
 * between the items.
 */
fun RecyclerView.setupRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    includeSpacingItemDecoration: Boolean = false
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    if (includeSpacingItemDecoration) {
        addItemDecoration(LinearSpacingItemDecoration(DimenUtils.dpToPx(10f), 0, false))
    }
    return this
}

/**
 * Shows one page of a list: a refresh replaces the items, a further page is appended; then the
 * refresh or the load-more of [refreshLayout] ends, as a success or not.
 */
fun <T> loadListData(
    data: ListDataUiState<T>,
    adapter: BaseQuickAdapter<T, *>,
    refreshLayout: SmartRefreshLayout
) {
    if (data.isSuccess) {
        if (data.isRefresh) {
            adapter.setList(data.listData)
        } else {
            adapter.addData(data.listData)
        }
    }
    if (data.isRefresh) {
        refreshLayout.finishRefresh(data.isSuccess)
    } else {
        refreshLayout.finishLoadMore(data.isSuccess)
    }
}
