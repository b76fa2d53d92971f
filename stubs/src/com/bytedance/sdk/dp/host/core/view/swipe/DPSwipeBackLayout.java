/* Stand-in for the content SDK's DPSwipeBackLayout (not served): lets a panel be swiped right to
   close while the gesture is enabled. */
package com.bytedance.sdk.dp.host.core.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DPSwipeBackLayout extends FrameLayout {
    private View contentView;
    private boolean enableGesture = true;
    private boolean enableShadow = true;
    private SwipeListener listener;
    private float downX;
    private boolean swiping;

    public DPSwipeBackLayout(Context c) {
        super(c);
    }

    public DPSwipeBackLayout(Context c, AttributeSet a) {
        super(c, a);
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void setEnableShadow(boolean enable) {
        enableShadow = enable;
    }

    public void setSwipeListener(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            swiping = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() - downX > 30) {
            swiping = true;
            if (listener != null) {
                listener.onSwipeStart();
                listener.onSwipeStateChanged(1);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiping || contentView == null) {
            return super.onTouchEvent(ev);
        }
        float dx = Math.max(0f, ev.getX() - downX);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            contentView.setTranslationX(dx);
            if (listener != null) {
                listener.onSwipeScrolled(1, getWidth() == 0 ? 0f : dx / getWidth());
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            swiping = false;
            boolean close = dx > getWidth() / 3f;
            contentView.setTranslationX(0f);
            if (listener != null) {
                listener.onSwipeStateChanged(0);
                listener.onSwipeFinished();
                if (close) {
                    listener.onSwipeClose();
                }
            }
        }
        return true;
    }

    public interface SwipeListener {
        default void onSwipeStateChanged(int state) {
        }

        default void onSwipeScrolled(int state, float scrollPercent) {
        }

        default void onSwipeStart() {
        }

        default void onSwipeFinished() {
        }

        void onSwipeClose();
    }
}
