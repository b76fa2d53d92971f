/*
 * Stand-in for BubbleSeekBar (com.xw.repo:bubbleseekbar, not served): a horizontal seek bar from
 * bsb_min to bsb_max. It draws its track, the filled part and the thumb; dragging moves the thumb,
 * shows the value in a bubble above it and reports the progress (fromUser true); setProgress
 * reports it too (fromUser false).
 */
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;


public class BubbleSeekBar extends View {
    private final float min;
    private final float max;
    private float progress;
    private final float trackSize;
    private final float secondTrackSize;
    private final float thumbRadius;
    private final int trackColor;
    private final int secondTrackColor;
    private final int thumbColor;
    private final int bubbleColor;
    private final int bubbleTextColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dragging;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar, defStyleAttr, 0);
        min = a.getFloat(R.styleable.BubbleSeekBar_bsb_min, 0f);
        float maxValue = a.getFloat(R.styleable.BubbleSeekBar_bsb_max, 100f);
        max = maxValue > min ? maxValue : min + 1;
        progress = clamp(a.getFloat(R.styleable.BubbleSeekBar_bsb_progress, min));
        trackSize = a.getDimension(R.styleable.BubbleSeekBar_bsb_track_size, 2 * density);
        secondTrackSize = a.getDimension(R.styleable.BubbleSeekBar_bsb_second_track_size, trackSize + 2 * density);
        thumbRadius = a.getDimension(R.styleable.BubbleSeekBar_bsb_thumb_radius, secondTrackSize + 2 * density);
        trackColor = a.getColor(R.styleable.BubbleSeekBar_bsb_track_color, Color.LTGRAY);
        secondTrackColor = a.getColor(R.styleable.BubbleSeekBar_bsb_second_track_color, Color.parseColor("#3F8CFF"));
        thumbColor = a.getColor(R.styleable.BubbleSeekBar_bsb_thumb_color, secondTrackColor);
        bubbleColor = a.getColor(R.styleable.BubbleSeekBar_bsb_bubble_color, thumbColor);
        bubbleTextColor = a.getColor(R.styleable.BubbleSeekBar_bsb_bubble_text_color, Color.WHITE);
        paint.setTextSize(a.getDimension(R.styleable.BubbleSeekBar_bsb_bubble_text_size, 12 * getResources().getDisplayMetrics().scaledDensity));
        a.recycle();
    }

    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
        if (listener != null) listener.onProgressChanged(this, getProgress(), getProgressFloat(), false);
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float thumbX() {
        return trackLeft() + (trackRight() - trackLeft()) * (progress - min) / (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(2 * thumbRadius + 3 * paint.getTextSize()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - thumbRadius;
        float x = thumbX();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(trackColor);
        paint.setStrokeWidth(trackSize);
        canvas.drawLine(x, y, trackRight(), y, paint);
        paint.setColor(secondTrackColor);
        paint.setStrokeWidth(secondTrackSize);
        canvas.drawLine(trackLeft(), y, x, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(thumbColor);
        canvas.drawCircle(x, y, thumbRadius, paint);
        // This stub draws the bubble inside the bar's own bounds, above the thumb. The library
        // shows it in a separate floating window, so there it can extend beyond the view.
        if (dragging) {
            String text = String.valueOf(getProgress());
            float textWidth = paint.measureText(text);
            float bubbleRadius = Math.max(textWidth, paint.getTextSize()) * 0.8f;
            float cy = y - thumbRadius - bubbleRadius - 4;
            paint.setColor(bubbleColor);
            canvas.drawCircle(x, cy, bubbleRadius, paint);
            paint.setColor(bubbleTextColor);
            canvas.drawText(text, x - textWidth / 2, cy + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                // In this stub, any touch on the track jumps the thumb to that point. The library,
                // unless bsb_touch_to_seek is set, starts a drag only when the thumb itself is
                // touched.
                float fraction = (event.getX() - trackLeft()) / Math.max(1f, trackRight() - trackLeft());
                progress = clamp(min + fraction * (max - min));
                invalidate();
                if (listener != null) listener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * This stub's listener has only onProgressChanged. The library's interface also declares
     * getProgressOnActionUp and getProgressOnFinally, called when the finger lifts and when the
     * progress settles.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
