package com.garrilix.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text has an outline: the text is drawn once as a stroke in the stroke colour,
 * then filled in its own colour on top.
 */
public class StrokeTextView extends AppCompatTextView {
    private int strokeColor = Color.TRANSPARENT;
    private final float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = 2 * getResources().getDisplayMetrics().density;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeColor != Color.TRANSPARENT) {
            ColorStateList textColors = getTextColors();
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeJoin(Paint.Join.ROUND);
            setTextColorSilently(ColorStateList.valueOf(strokeColor));
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColorSilently(textColors);
        }
        super.onDraw(canvas);
    }

    private boolean drawing;

    /** Swaps the text colour for one pass of onDraw without asking for another layout or draw. */
    private void setTextColorSilently(ColorStateList colors) {
        drawing = true;
        setTextColor(colors);
        drawing = false;
    }

    @Override
    public void invalidate() {
        if (!drawing) {
            super.invalidate();
        }
    }
}
