/*
 * Draws the bar's "progress/max" text in white at 11 sp over a standard horizontal progress bar.
 */
package com.garrilix.answer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with its progress written over it, as "progress/max".
 */
public class TextProgressBar extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        // Without a style attribute the bar takes the platform's horizontal style.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        // Multiplying by scaledDensity turns 11 sp into pixels, so the text follows the user's
        // font size setting.
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgress() + "/" + getMax();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Centres by the text bounds: a bar 200 px wide and 20 px high with text 40 by 8 px draws
        // from x 80 at baseline 14.
        canvas.drawText(text, (getWidth() - bounds.width()) / 2f, (getHeight() + bounds.height()) / 2f, textPaint);
    }
}
