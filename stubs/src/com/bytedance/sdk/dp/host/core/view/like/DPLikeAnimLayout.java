/* Stand-in for the content SDK's DPLikeAnimLayout (not served): the touch layer of a video page;
   reports single tap, double tap and long press, and pops a heart on double tap when allowed. */
package com.bytedance.sdk.dp.host.core.view.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DPLikeAnimLayout extends FrameLayout {
    private final GestureDetector detector;
    private LikeAnimListener listener;
    private boolean canShowLikeAnim = true;

    public DPLikeAnimLayout(Context c) {
        this(c, null);
    }

    public DPLikeAnimLayout(Context c, AttributeSet a) {
        super(c, a);
        detector = new GestureDetector(c, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (canShowLikeAnim) {
                    popHeart(e.getX(), e.getY());
                }
                if (listener != null) {
                    listener.onDoubleTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onLongPress();
                }
            }
        });
    }

    private void popHeart(float x, float y) {
        TextView heart = new TextView(getContext());
        heart.setText("♥");
        heart.setTextSize(60);
        heart.setTextColor(Color.rgb(0xfe, 0x2c, 0x55));
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        heart.setX(x);
        heart.setY(y);
        heart.animate().alpha(0f).scaleX(1.5f).scaleY(1.5f).setDuration(600).withEndAction(() -> removeView(heart)).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setListener(LikeAnimListener listener) {
        this.listener = listener;
    }

    public LikeAnimListener getListener() {
        return listener;
    }

    public void setCanShowLikeAnim(boolean can) {
        canShowLikeAnim = can;
    }

    public void reset() {
        removeAllViews();
    }

    public interface LikeAnimListener {
        void onSingleTap();

        void onDoubleTap();

        void onLongPress();
    }
}
