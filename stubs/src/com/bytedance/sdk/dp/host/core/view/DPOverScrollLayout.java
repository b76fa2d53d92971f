/* Stand-in for the content SDK's DPOverScrollLayout (not served): a row around a horizontal list
   that reports a drag past the list's end (negative overscrollX, atEnd true when the list cannot
   scroll further right). */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class DPOverScrollLayout extends LinearLayout {
    private OnOverScrollListener listener;
    private float downX;

    public DPOverScrollLayout(Context c) {
        this(c, null);
    }

    public DPOverScrollLayout(Context c, AttributeSet a) {
        super(c, a);
    }

    public void setScrollListener(OnOverScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && getChildCount() > 0) {
            View list = getChildAt(0);
            boolean atEnd = !list.canScrollHorizontally(1);
            int dx = (int) (ev.getX() - downX);
            if (atEnd && dx < 0) {
                listener.onOverScroll(dx, true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnOverScrollListener {
        void onOverScroll(int overscrollX, boolean atEnd);
    }
}
