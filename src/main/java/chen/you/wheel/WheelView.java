/*
 * Shows a wheel picker as a FrameLayout around a RecyclerView. setAdapter links the caller's
 * Observable2 to the internal WheelAdapter. It registers a DataObserver whose change callbacks
 * rebind every row. getCurrentItem derives the selection from decoration.position, clamped by
 * padding. setOnItemClickListener installs one touch listener that forwards a tap only when it
 * hits the selected item.
 */
package chen.you.wheel;

import android.database.DataSetObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WheelView extends FrameLayout {

    private int padding;
    private int itemOffset;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private WheelTouchListener touchListener;
    private WheelAdapter adapter;
    private DataObserver observer;
    private WheelDecoration decoration;

    private Observable2 observable;
    private ItemClickListener itemClickListener;

    protected WheelView() {
        super(null);
    }

    /**
     * Runs on both change and invalidation, and in each case rebinds every row.
     */
    private void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public abstract static class Observable2 {

       abstract void registerObserver(DataSetObserver observer);
    }

    private class DataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            notifyDataChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataChanged();
        }
    }

    public Observable2 getAdapter() {
        return observable;
    }

    public int getCurrentItem() {
        int total = layoutManager.getItemCount(); // 总数
        if (total == 0) {
            return -1;
        }
        int position = decoration.position;
        // A position at or past the item count falls back to the first item, 0.
        if (position >= total) {
            return 0;
        }
        // Example: total 15 and padding 2 give max 11. A position of 12 becomes 10, and 20 becomes
        // 0 through the check above. An empty list returns -1.
        int max = total - padding * 2;
        if (position >= max) {
            position = max - 1; // 最大值
        }
        return position;
    }

    public void setAdapter(Observable2 observable) {
        Observable2 oldAdapter = this.observable;
        if (oldAdapter != null) {
            // Passing null detaches this view's observer from the previous source.
            oldAdapter.registerObserver(null);
        }

        if (observable != null) {
            // A single DataObserver is created and reused across later sources.
            if (this.observer == null) {
                this.observer = new DataObserver();
            }
            this.observable = observable;
            this.observable.registerObserver(observer);

            // The internal adapter reads data through this field, so it is set before the refresh.
            this.adapter.observable = observable;
            adapter.notifyDataSetChanged();
        }
    }

    public void setCurrentItem(int position) {
        // Places the given adapter position at the start of the list with zero offset, without
        // animation.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
    }


    public void setOnItemClickListener(ItemClickListener listener) {
        // The touch listener is added only once. Later calls replace only the stored listener, so
        // passing null silences clicks but taps are still intercepted.
        if (touchListener == null) {
            touchListener = new WheelTouchListener(getContext()) {
                @Override
                void onChildClick(int position) {
                    // Adapter positions include itemOffset leading rows. With itemOffset 2,
                    // tapping adapter row 5 gives item 3.
                    position -= itemOffset; // 还原
                    // 只响应点击当前选中项
                    if (itemClickListener != null && position == getCurrentItem()) {
                        itemClickListener.onItemClick(WheelView.this, position);
                    }
                }
            };
            recyclerView.addOnItemTouchListener(touchListener);
        }

        this.itemClickListener = listener;
    }

    public interface ItemSelectedListener {

    }

    public interface ItemClickListener {

        void onItemClick(WheelView picker, int position);

    }
}
