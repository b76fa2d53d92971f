/*
 * Tracks which RecyclerView rows are on screen and for how long, and reports this to an
 * ExposureListener. bind() attaches an ItemVisibilityHelper, whose callback sends each position to
 * onItemVisible or onItemHidden. onScrolled2 feeds scroll events into that helper. Three maps
 * keyed by adapter position share the state: start times, longest view times, and the item
 * captured at first exposure. reset() hides the current rows and then clears all three maps.
 * onResume() marks the current rows visible again.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.dp.host.core.view.rv.ItemVisibilityHelper;
import com.bytedance.sdk.dp.proguard.adapter.DelegateAdapter;
import com.bytedance.sdk.dp.proguard.adapter3.ItemAdapter;
import com.bytedance.sdk.dp.proguard.favoritegrid.BaseListAdapter;

import java.util.HashMap;
import java.util.Map;

public class VisibilityTracker {

    private final ItemVisibilityHelper rvHelper = new ItemVisibilityHelper();

    private RecyclerView recyclerView;
    private ExposureListener listener;

    /**
     * Start time in ms per position. A value of 0 counts as unset and is written after a hide that
     * was long enough to report.
     */
    private final Map<Integer, Long> startTimes = new HashMap<>();
    /**
     * Longest single view in ms per position, seeded by the first hide even when that hide is
     * short.
     */
    private final Map<Integer, Long> maxDurations = new HashMap<>();
    /**
     * Item captured at first exposure and kept until reset, so later adapter changes at that
     * position are not seen.
     */
    private final Map<Integer, Object> exposedItems = new HashMap<>();

    /**
     * Hides lasting this many ms or fewer are not reported and do not clear the start time.
     */
    private int minDuration = 1000; // 最小时长

    /**
     * Returns {first, last}. For any other layout manager it returns {-1, -2}, so the callers'
     * loops run zero times.
     */
    private int[] getVisiblePositions() {
        int startPosition = -1;
        int endPosition = -2;
        RecyclerView.LayoutManager layoutManager =
                recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            startPosition = gridLayoutManager.findFirstVisibleItemPosition();
            endPosition = gridLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                    layoutManager;
            startPosition = linearLayoutManager.findFirstVisibleItemPosition();
            endPosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    (StaggeredGridLayoutManager) layoutManager;
            int[] positions = ItemVisibilityHelper.findVisibleRange(staggeredGridLayoutManager);
            startPosition = positions[0];
            endPosition = positions[1];
        }
        return new int[]{startPosition, endPosition};
    }

    /**
     * Example with minDuration 1000: start at 1000 and hide at 2500 gives 1500. That exceeds the
     * threshold, so the max updates, the duration is reported and the start resets to 0. A hide
     * after 800 ms keeps the start, so the next hide measures from the same start.
     */
    private void onItemHidden(int position) {
        Long startTime = startTimes.get(position);
        // A position never marked visible is timed from now, giving a duration of 0.
        if (startTime == null || startTime == 0) {
            startTime = System.currentTimeMillis();
            startTimes.put(position, startTime);
        }
        long duration = System.currentTimeMillis() - startTime;

        Long maxDuration = maxDurations.get(position);
        if (maxDuration == null) {
            maxDuration = duration;
            maxDurations.put(position, maxDuration);
        }

        Object exposedItem = getExposedItem(position);

        // 隐藏回调
        ExposureListener listener = this.listener;
        // The hidden event fires on every hide, before the threshold check. It carries the item
        // saved at exposure, or null if the position was never exposed.
        if (listener != null) {
            listener.onItemHidden(exposedItem, position);
        }

        if (duration > minDuration) {
            maxDuration = Math.max(duration, maxDuration);
            maxDurations.put(position, maxDuration);

            // Only FeedItem entries that are neither excluded nor filtered get a duration report,
            // but the max is updated for every item.
            if (listener != null && exposedItem instanceof FeedItem) {
                FeedItem item = (FeedItem) exposedItem;
                if (!item.isExcluded() && !item.isFiltered()) {
                    listener.onItemDuration(item, duration, maxDuration);
                }
            }

            // Writing 0 instead of removing the entry lets the next visible event start fresh
            // timing.
            startTimes.put(position, 0L);
        }
    }

    /**
     * An existing start time is kept, so repeated visible events do not restart the timer.
     */
    private void onItemVisible(int position) {
        Long startTime = startTimes.get(position);
        if (startTime == null || startTime == 0) {
            startTimes.put(position, System.currentTimeMillis());
        }

        recordExposure(position);
    }

    /**
     * Returns null for any adapter other than the three handled types.
     */
    private Object getAdapterItem(int position) {
        Object item = null;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof ItemAdapter) {
            item = ((ItemAdapter) adapter).getItem(position);
        } else if (adapter instanceof DelegateAdapter) {
            item = ((DelegateAdapter) adapter)
                    .getItem(position);
        } else if (adapter instanceof BaseListAdapter) {
            item = ((BaseListAdapter) adapter).getItem(position);
        }
        return item;
    }

    /**
     * Sends each position in the current visible range through the hidden path, so their durations
     * are reported.
     */
    private void hideVisibleItems() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        int[] positions = getVisiblePositions();
        int startPosition = positions[0];
        int endPosition = positions[1];
        for (int i = startPosition; i <= endPosition; i++) {
            onItemHidden(i);
        }
    }

    /**
     * After a reset has cleared the exposure records, the rows on screen are reported as exposed
     * again.
     */
    private void showVisibleItems() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        int[] positions = getVisiblePositions();
        int startPosition = positions[0];
        int endPosition = positions[1];
        for (int i = startPosition; i <= endPosition; i++) {
            onItemVisible(i);
        }
    }

    private Object getExposedItem(int position) {
        return exposedItems.get(position);

    }

    /**
     * Single callback instance given to the helper. It routes each change to the visible or the
     * hidden path.
     */
    private final ItemVisibilityHelper.Callback scrollCallback = new ItemVisibilityHelper.Callback() {

        @Override
        public void onVisibilityChanged(boolean isVisible, int position) {
            if (isVisible) {
                onItemVisible(position);
            } else {
                onItemHidden(position);
            }
        }
    };

    private void addScrollCallback(RecyclerView recyclerView) {
        rvHelper.attach(recyclerView, scrollCallback);
    }

    private void recordExposure(int position) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }

        Object exposedItem = exposedItems.get(position);
        // Only a non-null stored item blocks a repeat. A null item is stored too, but the next
        // visible event fetches and reports it again.
        if (exposedItem != null) {
            return;
        }

        Object item = getAdapterItem(position);
        exposedItems.put(position, item);

        ExposureListener listener = this.listener;
        if (listener != null) {
            listener.onItemExposed(item, position);
        }
    }

    /**
     * The threshold is read on each hide, so a change applies to every hide after it.
     */
    public void setMinDuration(int duration) {
        this.minDuration = duration;
    }

    /**
     * Replaces the view and the listener and attaches the helper. The maps keep entries from
     * earlier views unless reset is called.
     */
    public void bind(RecyclerView recyclerView, ExposureListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        addScrollCallback(recyclerView);
    }

    /**
     * Does nothing for a null view or while the helper has no scroll listener.
     */
    public void onScrolled2(RecyclerView rv, int dx, int dy) {
        if (rv == null) {
            return;
        }

        if (rvHelper.getScrollListener() != null) {
            rvHelper.getScrollListener().onScrolled(rv, dx, dy);
        }
    }

    /**
     * Hiding first reports durations from the current start times before the maps are cleared.
     */
    public void reset() {
        hideVisibleItems();
        exposedItems.clear();
        startTimes.clear();
        maxDurations.clear();
    }

    public void onResume() {
        showVisibleItems();
    }

    /**
     * The item arguments may be null when the adapter type is not recognised.
     */
    public interface ExposureListener {
        void onItemExposed(@Nullable Object item, int position);

        void onItemDuration(@Nullable FeedItem item, long duration, long maxDuration);

        void onItemHidden(@Nullable Object item, int position);
    }
}
