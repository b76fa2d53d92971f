/*
 * setProgress clamps the value and invalidates, and onDraw derives every size from the view's
 * height on each pass.
 */
package com.garrilix.qwcd.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A thin progress track (0 to 100) with the played part filled and a dot at its end. */
class IndicatorProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E0E0E0") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#2FC17E") }

    private var progress = 0

    fun setProgress(value: Int) {
        // Clamping keeps the dot on the track: 150 becomes 100 and -5 becomes 0.
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        val trackHeight = height / 3f
        val top = (height - trackHeight) / 2
        // The track ends are inset by the dot radius, so a dot at 0 or 100 stays inside the view.
        // At height 30 and width 200 the track runs from 15 to 185, with height 10 and top 10, and
        // a progress of 50 puts x at 100.
        val start = radius
        val end = width - radius
        canvas.drawRoundRect(start, top, end, top + trackHeight, trackHeight / 2, trackHeight / 2, trackPaint)
        val x = start + (end - start) * progress / 100f
        canvas.drawRoundRect(start, top, x, top + trackHeight, trackHeight / 2, trackHeight / 2, progressPaint)
        canvas.drawCircle(x, height / 2f, radius, progressPaint)
    }
}
