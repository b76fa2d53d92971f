/* Stand-in for the content SDK's LoadMoreScrollListener (not served): calls onScrollToEnd when a
   RecyclerView is scrolled down to its last item. */
package com.bytedance.sdk.dp.host.core.view.rv;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onScrollToEnd();
        }
    }

    protected void onScrollToEnd() {
    }
}
