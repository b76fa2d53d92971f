package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener for code that only needs the end callback.
 */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
}
