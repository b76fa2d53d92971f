/* Stand-in for the content SDK's DPScrollerLayout (not served): the author page's single vertical
   scroller around the header and the works list (the list lays out in full inside it). */
package com.bytedance.sdk.dp.host.core.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class DPScrollerLayout extends NestedScrollView {
    public DPScrollerLayout(Context c) {
        this(c, null);
    }

    public DPScrollerLayout(Context c, AttributeSet a) {
        super(c, a);
    }

    /** Lays the content out again after its height changed. */
    public void refreshLayout() {
        requestLayout();
    }

    public boolean isScrollToBottom() {
        return !canScrollVertically(1);
    }

    public void setOnVerticalScrollChangeListener(final OnVerticalScrollChangeListener listener) {
        setOnScrollChangeListener(listener == null ? null : new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                listener.onScrollChange(v, scrollY, oldScrollY, oldScrollX);
            }
        });
    }

    public interface OnVerticalScrollChangeListener {
        void onScrollChange(View target, int scrollY, int oldScrollY, int oldScrollX);
    }
}
