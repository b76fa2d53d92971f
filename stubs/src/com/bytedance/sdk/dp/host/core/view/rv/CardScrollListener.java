/* Stand-in for the content SDK's horizontal card scroll listener (not served): while a horizontal
   list scrolls it reports where the last item's left edge is once that item is in view, and when
   the list comes to rest it reports that position again (idle) and which way the user swiped with
   the first visible item, so the card can snap. */
package com.bytedance.sdk.dp.host.core.view.rv;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardScrollListener extends RecyclerView.OnScrollListener {
    private int lastDx;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0) {
            lastDx = dx;
        }
        View last = lastItem(recyclerView);
        if (last != null) {
            onLastItemScrolled(last.getLeft(), false);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        View last = lastItem(recyclerView);
        if (last != null) {
            onLastItemScrolled(last.getLeft(), true);
        }
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (first != RecyclerView.NO_POSITION) {
            onScrollSettled(lastDx < 0, first);
        }
    }

    private static View lastItem(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        return manager == null || manager.getItemCount() == 0 ? null : manager.findViewByPosition(manager.getItemCount() - 1);
    }

    /** The last item's left edge in the list, once it is in view; idle when the list came to rest. */
    protected void onLastItemScrolled(int left, boolean idle) {
    }

    /** The list came to rest after a swipe back towards its start (backwards) or on, at firstPosition. */
    protected void onScrollSettled(boolean backwards, int firstPosition) {
    }
}
