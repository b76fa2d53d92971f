/*
 * Base for popup animations on one view. Subclasses implement initAnimator, animateShow and
 * animateDismiss, and pass their animators through the two attach helpers. The helpers keep the
 * shared animating flag true between each animation's start and end callbacks.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    public PopupAnimation animation;
    public int duration = 0;
    public View view;
    protected boolean animating = false; // 动画是否进行中

    public PopupAnimator(View view, int animationDuration) {
        // Leaves the PopupAnimation field null.
        this(view, animationDuration, null);
    }

    protected ViewPropertyAnimator attachViewListener(ViewPropertyAnimator animator) {
        // A ViewPropertyAnimator keeps a single listener, so this replaces any listener set on
        // that animator earlier.
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        return animator;
    }

    protected ValueAnimator attachValueListener(ValueAnimator animator) {
        // addListener keeps the existing listeners, so calling this twice on one animator adds a
        // second copy of the flag updates.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // ValueAnimator.cancel also ends with onAnimationEnd, so the flag clears after a
                // cancel as well.
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        return animator;
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();

    public PopupAnimator(View view, int animationDuration, PopupAnimation pa) {
        this.view = view;
        this.duration = animationDuration;
        this.animation = pa;
    }
}
