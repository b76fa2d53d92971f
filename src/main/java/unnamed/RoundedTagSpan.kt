/*
 * Replacement span that draws its text range over a rounded rectangle in its own colors. getSize
 * reserves a width of textSize plus padding on each side. draw paints the background inside that
 * width, then the text, then restores the paint color it changed.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

/**
 * Span that draws the text on a rounded background
 *
 */
class RoundedTagSpan(
    @ColorInt
    private val backgroundColor: Int = Color.parseColor("#FC603F"),
    private val cornerRadius: Float = DimenUtils.dpToPx(2f).toFloat(),
    @ColorInt
    private val textColor: Int = Color.WHITE,
    private val textSize: Float = DimenUtils.dpToPx(12f).toFloat(),
    private val padding: Float = DimenUtils.dpToPx(2f).toFloat(),
) : ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        //绘制背景
        val oldColor = paint.color
        paint.color = backgroundColor
        // The box is textSize wide, starts one padding in from x, and is inset 1 dp from the
        // line's top and bottom; e.g. padding 6 px and textSize 36 px give a box from x+6 to x+42.
        val rect = RectF(x + padding, top + DimenUtils.dpToPx(1f).toFloat(), x + textSize + padding, bottom - DimenUtils.dpToPx(1f).toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        //绘制文字
        paint.color = textColor
        // Text starts 0.38 of textSize past x on baseline y; only the color is changed, so size
        // and typeface come from the paint passed in.
        canvas.drawText(text.toString(), start, end, x + (textSize * 0.38f), y.toFloat(), paint)
        // Restores the caller's color so later text drawn with the same paint keeps it.
        paint.color = oldColor
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        // Sets width only and leaves fontMetricsInt untouched, so line height follows the
        // surrounding text; e.g. textSize 36 and padding 6 give 48.
        return (textSize + padding * 2).toInt()
    }

}
