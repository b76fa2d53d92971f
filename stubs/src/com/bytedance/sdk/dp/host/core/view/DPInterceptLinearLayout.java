/* Stand-in for the content SDK's DPInterceptLinearLayout (not served): a LinearLayout that takes the
   touch stream while its listener says so. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DPInterceptLinearLayout extends LinearLayout {
    private OnInterceptListener listener;

    public DPInterceptLinearLayout(Context c) {
        super(c);
    }

    public DPInterceptLinearLayout(Context c, AttributeSet a) {
        super(c, a);
    }

    public void setOnInterceptListener(OnInterceptListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (listener != null && ev.getAction() == MotionEvent.ACTION_MOVE && listener.shouldIntercept()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnInterceptListener {
        boolean shouldIntercept();
    }
}
