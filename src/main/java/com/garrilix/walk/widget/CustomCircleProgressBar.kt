package com.garrilix.walk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import unnamed.Action

/**
 * A ring that fills clockwise from the top, step by step, from 0 to the max; when progress
 * reaches the max the reward listener hears it, once per fill.
 */
class CustomCircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val stroke = 4f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.parseColor("#33FFFFFF")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FFBB3C")
    }
    private val oval = RectF()
    private var maxProgress = 100
    private var progress = 0
    private var rewardListener: Action? = null

    fun setMaxProgress(max: Int) {
        maxProgress = if (max > 0) max else 1
        val kept = progress
        progress = 0
        setProgress(kept)
    }

    /** 0 empties the ring; any other value is a step that moves it on by that much. */
    fun setProgress(value: Int) {
        val wasFull = progress >= maxProgress
        progress = if (value == 0) 0 else (progress + value).coerceIn(0, maxProgress)
        invalidate()
        if (!wasFull && progress >= maxProgress) rewardListener?.perform()
    }

    fun setRewardListener(listener: Action?) {
        rewardListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = stroke / 2
        oval.set(half, half, width - half, height - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        canvas.drawArc(oval, -90f, 360f * progress / maxProgress, false, progressPaint)
    }
}
