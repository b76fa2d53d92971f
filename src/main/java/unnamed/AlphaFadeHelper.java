/*
 * Fades the target view with alpha over the given duration: initAnimator makes it transparent,
 * animateShow fades it to opaque, and animateDismiss fades it back to transparent.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class AlphaFadeHelper extends PopupAnimator {

    public AlphaFadeHelper(View target, int animationDuration) {
        super(target, animationDuration);
    }

    @Override
    public void animateShow() {
        view.animate().alpha(1f).setDuration(duration).withLayer().start();
    }

    @Override
    public void animateDismiss() {
        // Skips the dismiss while the inherited animating flag is set.
        if (animating) {
            return;
        }
        ViewPropertyAnimator listener = view.animate().alpha(0f).setDuration(duration).withLayer();
        attachViewListener(listener);
        listener.start();
    }

    @Override
    public void initAnimator() {
        view.setAlpha(0f);
    }
}
