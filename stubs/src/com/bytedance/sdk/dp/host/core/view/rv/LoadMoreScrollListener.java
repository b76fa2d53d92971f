/* Stand-in for the content SDK's LoadMoreScrollListener (not served): asks for more when a
   RecyclerView scrolled down to within getThreshold() items of its end, reports each finished
   scroll, and tells when the list is back at its top. */
package com.bytedance.sdk.dp.host.core.view.rv;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int left = Integer.MAX_VALUE;
        if (manager instanceof LinearLayoutManager) {
            left = manager.getItemCount() - 1 - ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (left <= getThreshold() || !recyclerView.canScrollVertically(1)) {
            onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onReportScroll();
            if (!recyclerView.canScrollVertically(-1)) {
                onScrollTop();
            }
        }
    }

    /** How many items before the end loading starts. */
    protected int getThreshold() {
        return 0;
    }

    protected void onLoadMore() {
    }

    protected void onReportScroll() {
    }

    protected void onScrollTop() {
    }
}
