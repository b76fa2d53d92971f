/*
 * Builds one linear 300 ms animation that fades a view's alpha from the configured starting value
 * up to fully opaque.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class AlphaAnimatorFactory(private val alpha: Float = 0f) : AnimatorProvider {
    /**
     * 创建动画
     */
    override fun createAnimators(view: View): Array<Animator> {
        // With the default alpha of 0f, the view fades in from fully transparent.
        val animator = ObjectAnimator.ofFloat(view, "alpha", alpha, 1f)
        animator.interpolator = LinearInterpolator()
        animator.duration = 300
        return arrayOf(animator)
    }
}
