/* Stand-in for the content SDK's DPDrawDragView (not served): a panel that closes when dragged down
   by more than a quarter of its height. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DPDrawDragView extends FrameLayout {
    private DragListener listener;
    private float downY;

    public DPDrawDragView(Context c) {
        super(c);
    }

    public DPDrawDragView(Context c, AttributeSet a) {
        super(c, a);
    }

    public void setListener(DragListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationY(Math.max(0f, ev.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean close = getTranslationY() > getHeight() / 4f;
                setTranslationY(0f);
                if (close && listener != null) {
                    listener.onDragClose();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public interface DragListener {
        void onDragClose();
    }
}
