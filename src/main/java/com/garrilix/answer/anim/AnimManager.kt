package com.garrilix.answer.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.garrilix.answer.R
import unnamed.DimenUtils

/**
 * Flies an image (a coin, or a red packet for "red") from a start view to a target view over the
 * activity's window, then removes it. Each play() starts one flight; the listener hears the start
 * of a flight and its end. Built with [AnimBuilder].
 */
class AnimManager private constructor(private val builder: AnimBuilder) {

    enum class AnimModule(val sizeDp: Float) { SMALL(28f), BIG(48f) }

    interface AnimListener {
        fun onStart(animManager: AnimManager)
        fun onFinish(animManager: AnimManager)
    }

    private val flights = mutableListOf<Pair<AnimatorSet, View>>()

    fun play() {
        val activity = builder.activity ?: return
        val start = builder.startView ?: return
        val target = builder.targetView ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val root = activity.window.decorView as? ViewGroup ?: return
        val size = DimenUtils.dpToPx(builder.module.sizeDp)
        val image = ImageView(activity).apply {
            setImageResource(if (builder.imageUrl == "red") R.mipmap.icon_anim_red else R.mipmap.icon_anim_coin)
        }
        root.addView(image, FrameLayout.LayoutParams(size, size))
        val from = center(start, root, size)
        val to = center(target, root, size)
        val set = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(image, View.TRANSLATION_X, from[0], to[0]),
                ObjectAnimator.ofFloat(image, View.TRANSLATION_Y, from[1], to[1]),
                ObjectAnimator.ofFloat(image, View.SCALE_X, 1f, 0.6f),
                ObjectAnimator.ofFloat(image, View.SCALE_Y, 1f, 0.6f)
            )
            duration = builder.duration
        }
        val flight = set to image
        flights.add(flight)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                builder.listener?.onStart(this@AnimManager)
            }

            override fun onAnimationEnd(animation: Animator) {
                (image.parent as? ViewGroup)?.removeView(image)
                if (flights.remove(flight)) builder.listener?.onFinish(this@AnimManager)
            }
        })
        set.start()
    }

    /** Ends the flights under way and takes their images away, without telling the listener. */
    fun stop() {
        val running = flights.toList()
        flights.clear()
        for ((set, image) in running) {
            set.cancel()
            (image.parent as? ViewGroup)?.removeView(image)
        }
    }

    /** The top-left corner, in [root]'s coordinates, that centres an image of [size] on [view]. */
    private fun center(view: View, root: View, size: Int): FloatArray {
        val v = IntArray(2).also { view.getLocationInWindow(it) }
        val r = IntArray(2).also { root.getLocationInWindow(it) }
        return floatArrayOf(
            (v[0] - r[0] + (view.width - size) / 2).toFloat(),
            (v[1] - r[1] + (view.height - size) / 2).toFloat()
        )
    }

    class AnimBuilder {
        internal var activity: Activity? = null
        internal var duration = 800L
        internal var module = AnimModule.SMALL
        internal var startView: View? = null
        internal var targetView: View? = null
        internal var listener: AnimListener? = null
        internal var imageUrl: String? = null

        fun setActivity(activity: Activity) = apply { this.activity = activity }
        fun setDuration(duration: Long) = apply { this.duration = duration }
        fun setDuration(duration: Int) = apply { this.duration = duration.toLong() }
        fun setModule(module: AnimModule) = apply { this.module = module }
        fun setStartView(view: View) = apply { this.startView = view }
        fun setTargetView(view: View) = apply { this.targetView = view }
        fun setListener(listener: AnimListener) = apply { this.listener = listener }

        /** Which image flies: "red" a red packet, anything else a coin. */
        fun setImageUrl(url: String) = apply { this.imageUrl = url }

        fun build() = AnimManager(this)
    }
}
