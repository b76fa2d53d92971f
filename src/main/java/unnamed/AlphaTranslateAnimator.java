/*
 * Slides a popup view in from one screen edge while fading it in, and reverses both on dismiss.
 * initAnimator must run first: it records the current translation as the resting point, sets alpha
 * to 0, pushes the view off by its measured size and records that as the hidden point. animateShow
 * and animateDismiss then animate between these stored points, and only dismiss attaches the base
 * listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.enums.PopupAnimation;

public class AlphaTranslateAnimator extends PopupAnimator {
    private float originX, originY;
    private float hiddenX, hiddenY;

    public AlphaTranslateAnimator(View view, int duration, PopupAnimation animation) {
        super(view, duration, animation);
    }

    /**
     * Offsets by the full measured size, so the view must already be measured; FromRight with
     * width 300 gives translationX 300. Any other animation value leaves translation unchanged, so
     * only the fade runs.
     */
    private void translateOutOfScreen() {
        switch (animation) {
            case TranslateAlphaFromLeft:
                view.setTranslationX(-view.getMeasuredWidth());
                break;
            case TranslateAlphaFromTop:
                view.setTranslationY(-view.getMeasuredHeight());
                break;
            case TranslateAlphaFromRight:
                view.setTranslationX(view.getMeasuredWidth());
                break;
            case TranslateAlphaFromBottom:
                view.setTranslationY(view.getMeasuredHeight());
                break;
        }
    }

    @Override
    public void animateShow() {
        view.animate()
                .translationX(originX)
                .translationY(originY)
                .alpha(1)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(duration)
                .withLayer()
                .start();
    }

    @Override
    public void animateDismiss() {
        // A dismiss requested while the base reports an animation running is dropped rather than
        // queued.
        if (animating) {
            return;
        }
        ViewPropertyAnimator animator =
            view.animate()
                .translationX(hiddenX)
                .translationY(hiddenY)
                .alpha(0)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(duration)
                .withLayer();
        attachViewListener(animator);
        animator.start();
    }

    @Override
    public void initAnimator() {
        originX = view.getTranslationX();
        originY = view.getTranslationY();
        view.setAlpha(0f);
        translateOutOfScreen();
        hiddenX = view.getTranslationX();
        hiddenY = view.getTranslationY();
    }
}
