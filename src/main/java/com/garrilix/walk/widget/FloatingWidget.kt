package com.garrilix.walk.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView

/**
 * A floating icon over the page: it bobs up and down while started, can be dragged, and on
 * release moves to the nearer side edge, [setEdgeOffset] pixels in. A tap that is no drag clicks.
 */
class FloatingWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var edgeOffset = 0
    private var bob: ObjectAnimator? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0f
    private var startY = 0f
    private var dragging = false

    /** Back to the starting state: not moved, not bobbing, shown. */
    fun init() {
        stop()
        translationX = 0f
        translationY = 0f
        visibility = View.VISIBLE
    }

    /** Shows the widget over the page of [activity] (it sits in that page's layout). */
    fun show(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        visibility = View.VISIBLE
    }

    fun setEdgeOffset(offset: Int) {
        edgeOffset = offset
    }

    /** Starts bobbing. */
    fun start() {
        if (bob?.isRunning == true) return
        val amplitude = 6 * resources.displayMetrics.density
        bob = ObjectAnimator.ofFloat(this, "translationY", translationY, translationY - amplitude, translationY).apply {
            duration = 1600
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /** Stops bobbing and hides the widget. */
    fun stop() {
        bob?.cancel()
        bob = null
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bob?.resume()
    }

    /** A bob running on detach is paused, and goes on when the widget is re-attached. */
    override fun onDetachedFromWindow() {
        bob?.pause()
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                startX = translationX
                startY = translationY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true
                    bob?.cancel()
                }
                if (dragging) {
                    translationX = startX + dx
                    translationY = startY + dy
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) snapToEdge() else performClick()
            }
            MotionEvent.ACTION_CANCEL -> if (dragging) snapToEdge()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun snapToEdge() {
        val parentView = parent as? View ?: return
        val center = left + translationX + width / 2f
        val targetLeft = if (center < parentView.width / 2f) edgeOffset.toFloat()
        else (parentView.width - width - edgeOffset).toFloat()
        animate().translationX(targetLeft - left).setDuration(200).start()
    }
}
