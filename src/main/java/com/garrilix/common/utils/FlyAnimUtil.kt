/*
 * For each of count copies, adds an ImageView showing the source's drawable to root at the
 * source's spot, then moves it along a quadratic Bézier curve to the centre of the target and
 * removes it when the animation ends. All three views are measured in window coordinates and made
 * relative to root, so root must be the parent the copies are added to and must place children by
 * their x and y, as a FrameLayout does. Copies leave 100 ms apart.
 */
package com.garrilix.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Copies of an image fly from where it is to a target view, over [root], along an upward curve,
 * and vanish when they arrive.
 */
object FlyAnimUtil {

    private const val DURATION_MILLIS = 800L
    private const val STAGGER_MILLIS = 100L

    @JvmStatic
    fun startFlyAnim(source: ImageView, target: View, activity: Activity, root: ViewGroup, count: Int) {
        // A source that has not been laid out yet has width 0; its copies would be 0×0, so nothing
        // is started.
        if (activity.isFinishing || source.width == 0) return
        val rootPos = IntArray(2).also { root.getLocationInWindow(it) }
        val from = IntArray(2).also { source.getLocationInWindow(it) }
        val to = IntArray(2).also { target.getLocationInWindow(it) }
        val startX = (from[0] - rootPos[0]).toFloat()
        val startY = (from[1] - rootPos[1]).toFloat()
        // Centres the copy on the target. For example, a target 100 px wide and a source 40 px
        // wide put the copy 30 px in from the target's left edge.
        val endX = (to[0] - rootPos[0] + (target.width - source.width) / 2).toFloat()
        val endY = (to[1] - rootPos[1] + (target.height - source.height) / 2).toFloat()
        // the curve's control point: halfway across, above the higher of the two ends
        val controlX = (startX + endX) / 2
        // For example, with start y 500, end y 200 and height 40, the control point is at y 120,
        // so the path bows up past the higher end.
        val controlY = minOf(startY, endY) - source.height * 2
        for (i in 0 until count) {
            val coin = ImageView(activity)
            // newDrawable gives each copy its own drawable instance; without a constant state, the
            // source's drawable object is shared.
            coin.setImageDrawable(source.drawable?.constantState?.newDrawable() ?: source.drawable)
            root.addView(coin, FrameLayout.LayoutParams(source.width, source.height))
            coin.x = startX
            coin.y = startY
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = DURATION_MILLIS
                // Copy i waits i × 100 ms, so three copies start at 0, 100 and 200 ms.
                startDelay = i * STAGGER_MILLIS
                interpolator = AccelerateInterpolator()
                addUpdateListener {
                    val t = it.animatedValue as Float
                    val u = 1 - t
                    // At t = 0.5 the point is a quarter start, half control point and a quarter
                    // end.
                    coin.x = u * u * startX + 2 * u * t * controlX + t * t * endX
                    coin.y = u * u * startY + 2 * u * t * controlY + t * t * endY
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        root.removeView(coin)
                    }
                })
                start()
            }
        }
    }
}
