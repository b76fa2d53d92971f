/*
 * Draws a rounded track across the full width, then clips to the rounded filled part, paints it
 * solid and lays translucent slanted stripes over it. setProgress clamps its value to 0..100 and
 * redraws.
 */
package com.garrilix.common.widget.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A rounded progress bar (0 to 100) whose filled part is drawn with diagonal stripes.
 */
class StripeProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var progress = 0
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFE5D6") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF6A3C") }
    private val stripePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FFFFFF") }
    private val rect = RectF()
    private val clip = Path()

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // Width 300 at progress 40 gives a fill 120 px wide.
        val filled = width * progress / 100f
        // A zero height would make the stripe step below zero, so the loop would never end.
        if (filled <= 0f || height <= 0) return
        rect.set(0f, 0f, filled, height.toFloat())
        clip.reset()
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // Saving and restoring keeps the rounded clip from applying to later drawing.
        canvas.save()
        canvas.clipPath(clip)
        canvas.drawRect(rect, fillPaint)
        // Each stripe is a parallelogram slanted 45°, half a bar-height wide. The step is 1.5
        // heights and the first stripe starts one height left, so the left edge is covered. At
        // height 20 the stripes start at x = -20, 10, 40 and so on.
        val stripe = height.toFloat()
        var x = -stripe
        while (x < filled) {
            val path = Path()
            path.moveTo(x, height.toFloat())
            path.lineTo(x + stripe / 2, height.toFloat())
            path.lineTo(x + stripe * 1.5f, 0f)
            path.lineTo(x + stripe, 0f)
            path.close()
            canvas.drawPath(path, stripePaint)
            x += stripe * 1.5f
        }
        canvas.restore()
    }
}
