/* Stand-in for the content SDK's DPDrawLineBar (not served): the thin loading line at the bottom of
   a video page; a bar that sweeps while shown. */
package com.bytedance.sdk.dp.host.core.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DPDrawLineBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public DPDrawLineBar(Context c) {
        this(c, null);
    }

    public DPDrawLineBar(Context c, AttributeSet a) {
        super(c, a);
        paint.setColor(Color.WHITE);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(animation -> {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void hide() {
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(GONE);
    }

    public void release() {
        hide();
        animator = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() * fraction;
        float cx = getWidth() / 2f;
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawRect(cx - w / 2, 0, cx + w / 2, getHeight(), paint);
    }
}
