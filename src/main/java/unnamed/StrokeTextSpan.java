/*
 * Replacement span that draws its text as an outline only, in its own color and stroke width, and
 * leaves sizing to the parent span.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StrokeTextSpan extends CustomReplacementSpan {

    private final Paint paint = new Paint();
    private int color,strokeWidth;

    /**
     * Setters return the span, so color and width can be chained when it is built.
     */
    public StrokeTextSpan setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public StrokeTextSpan setColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public void drawSpan(@NonNull Canvas canvas, @NonNull Paint paint, CharSequence text, int start, int end, float x, int top, int y, int bottom) {
        // The one Paint is reset from the incoming paint on each draw, so typeface and size follow
        // the text; STROKE style, width and color then go on top without touching the caller's
        // paint.
        this.paint.set(paint);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setTextSize(paint.getTextSize());
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(color);
        canvas.drawText(text,start,end,x,y,this.paint);
    }

    @Override
    public float getSpanSize(@NonNull Paint paint, @Nullable Paint.FontMetricsInt fm, CharSequence text, int start, int end) {
        return super.getSpanSize(paint, fm, text, start, end);
    }
}
