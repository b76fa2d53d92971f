/* Stand-in for the content SDK's DPMusicLayout (not served): the round music cover that turns while
   the video plays. */
package com.bytedance.sdk.dp.host.core.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class DPMusicLayout extends FrameLayout {
    private final DPCircleImage iconView;
    private ObjectAnimator animator;

    public DPMusicLayout(Context c) {
        this(c, null);
    }

    public DPMusicLayout(Context c, AttributeSet a) {
        super(c, a);
        iconView = new DPCircleImage(c);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void startAnim() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).setDuration(4000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (animator.isPaused()) {
            animator.resume();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void pauseAnim() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
        }
        setRotation(0f);
    }
}
