/* Stand-in for the content SDK's RecyclerView visibility helper (not served): tells which item
   positions come into and leave view while a RecyclerView scrolls. */
package com.bytedance.sdk.dp.host.core.view.rv;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemVisibilityHelper {
    private RecyclerView.OnScrollListener scrollListener;
    private int first = -1;
    private int last = -2;

    public static int[] findVisibleRange(StaggeredGridLayoutManager manager) {
        int[] firsts = manager.findFirstVisibleItemPositions(null);
        int[] lasts = manager.findLastVisibleItemPositions(null);
        int min = Integer.MAX_VALUE;
        int max = -1;
        for (int p : firsts) {
            min = Math.min(min, p);
        }
        for (int p : lasts) {
            max = Math.max(max, p);
        }
        return new int[]{min == Integer.MAX_VALUE ? -1 : min, max};
    }

    public void attach(RecyclerView recyclerView, final Callback callback) {
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                int[] range = range(rv);
                for (int p = first; p <= last; p++) {
                    if (p >= 0 && (p < range[0] || p > range[1])) {
                        callback.onVisibilityChanged(false, p);
                    }
                }
                for (int p = range[0]; p <= range[1]; p++) {
                    if (p >= 0 && (p < first || p > last)) {
                        callback.onVisibilityChanged(true, p);
                    }
                }
                first = range[0];
                last = range[1];
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private static int[] range(RecyclerView rv) {
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) manager;
            return new int[]{lm.findFirstVisibleItemPosition(), lm.findLastVisibleItemPosition()};
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            return findVisibleRange((StaggeredGridLayoutManager) manager);
        }
        return new int[]{-1, -2};
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public interface Callback {
        void onVisibilityChanged(boolean visible, int position);
    }
}
