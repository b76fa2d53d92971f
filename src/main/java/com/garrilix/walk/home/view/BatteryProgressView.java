/*
 * Custom View that draws a battery-style bar: a background rounded rectangle with a second
 * rectangle sized by progress/max on top. The bar grows left to right, or bottom to top when the
 * orientation attribute is 1. The fill is the solid progress color until setGradientColors
 * switches it to a cached LinearGradient. startAnimation loops a ValueAnimator that feeds
 * setProgress, and stopAnimation or completeProgress ends it. onMeasure stores the size, and
 * onSizeChanged rebuilds the rounded clip path from it.
 */
package com.garrilix.walk.home.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.garrilix.walk.R;

public class BatteryProgressView extends View {
    /**
     * 最大进度
     */
    private float max = 100;


    /**
     * 进度画笔
     */
    private Paint paint;    /**
     * 方向,0-Horizontal,1-Vertical
     */
    private int orientation;
    /**
     * 进度颜色
     */
    private int progressColor, lastStartColor, lastEndColor;
    /**
     * 背景颜色
     */

    private int backgroundColor;
    /**
     * Only used once setGradientColors has turned useGradient on; compared with
     * lastStartColor/lastEndColor to decide when the shader must be rebuilt.
     */
    private int startColor;
    private int endColor;
    /**
     * view宽高
     */
    private int viewHeight, viewWidth;
    /**
     * 当前进度
     */
    private float progress;
    /**
     * 需要绘制的矩形,避免重复创建
     */
    private RectF drawRect;
    /**
     * 圆角半径
     */
    private float roundRadius;
    /**
     * Rounded-rectangle outline rebuilt in onSizeChanged; onDraw clips to it only when roundRadius
     * is above zero.
     */
    private Path path;

    private ValueAnimator progressAnimator;  // 进度动画
    /**
     * Guards animator updates: once false, late update frames are ignored instead of overwriting a
     * progress set directly.
     */
    private boolean animating = false;
    /**
     * Cached shader, rebuilt only when the gradient colors change, so repeated frames reuse one
     * object.
     */
    private LinearGradient gradient;
    private Matrix gradientMatrix;
    /**
     * Only setGradientColors changes this, and only to true, so once called, progress is always
     * filled with the gradient.
     */
    private boolean useGradient;

    public BatteryProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults used when attributes are absent: green progress, transparent background,
        // horizontal orientation, square corners.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryProgressView);
        progressColor = typedArray.getColor(R.styleable.BatteryProgressView_bpvProgressColor, Color.GREEN);
        backgroundColor = typedArray.getColor(R.styleable.BatteryProgressView_bpvBackgroundColor, Color.TRANSPARENT);
        orientation = typedArray.getInt(R.styleable.BatteryProgressView_bpvOrientation, 0);
        roundRadius = typedArray.getDimension(R.styleable.BatteryProgressView_bpvRoundRadius, 0);
        typedArray.recycle();

        // Paint, rect and path are created once here and reused by every draw.
        initPaints();
    }

    /**
     * 初始化动画
     */
    private void initAnimator() {
        // 每次启动前重新创建动画
        progressAnimator = ValueAnimator.ofFloat(1f, 100f);
        // Linear sweep from 1 to 100 over 3 seconds, repeated forever; each frame calls
        // setProgress, which clamps to max.
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(3000); // 总时长3秒
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.addUpdateListener(animation -> {
            updateProgressFromAnimator(animation);
        });
    }

    private void updateProgressFromAnimator(ValueAnimator animation) {
        // The value is read before the animating check, but it is only applied while animating is
        // still true.
        float value = (float) animation.getAnimatedValue();
        if (!animating) {
            return;
        }
        setProgress(value);
    }

    private void initPaints() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawRect = new RectF();
        path = new Path();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clipping to the rounded path keeps the progress rectangle's square inner edge inside the
        // outer rounded outline.
        if (roundRadius > 0) {
            canvas.clipPath(path);
        }
        try {

            //绘制背景
            drawRect.set(0, 0, viewWidth, viewHeight);
            paint.setShader(null);
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(drawRect, roundRadius, roundRadius, paint);

            //绘制进度
            final float progressRatio = progress / max;
            // Horizontal fills from the left and vertical from the bottom: with progress 40 and
            // max 100 (ratio 0.4), a 200x50 view gets either the rect 0..80 wide or the rect from
            // top 30 down to 50.
            if (orientation == 0) {
                drawRect.set(0, 0, viewWidth * progressRatio, viewHeight);
            } else {
                drawRect.set(0, viewHeight - viewHeight * progressRatio, viewWidth, viewHeight);
            }

            // A zero ratio paints with a transparent color, so nothing shows over the background.
            if (progressRatio != 0) {
                if (useGradient) {
                    //使用渐变颜色
                    if (startColor != lastStartColor || endColor != lastEndColor) {
                        // Recording the colors here is what stops the shader from being rebuilt on
                        // every frame while the colors are unchanged.
                        lastStartColor = startColor;
                        lastEndColor = endColor;
                        // The gradient runs down 2/3 of the height using integer division (height
                        // 90 gives 60), and MIRROR repeats it back and forth past that point.
                        gradient = new LinearGradient(0, 0, 0, viewHeight * 2 / 3
                                , startColor, endColor,
                                Shader.TileMode.MIRROR);
                        // The rotation matrix is created once, using the view size and orientation
                        // at the first gradient build, and later shaders reuse it.
                        if (gradientMatrix == null) {
                            gradientMatrix = new Matrix();
                            if (orientation == 0) {
                                gradientMatrix.setRotate(180, viewWidth / 2, viewHeight / 2);
                            } else {
                                gradientMatrix.setRotate(90, viewWidth / 2, viewHeight / 2);

                            }
                        }

                        gradient.setLocalMatrix(gradientMatrix);
                    }
                    // With a shader set, the shader supplies the fill colors; progressColor here
                    // only matters for the paint's alpha.
                    paint.setColor(progressColor);
                    paint.setShader(gradient);
                } else {
                    paint.setShader(null);
                    paint.setColor(progressColor);
                }
            } else {
                paint.setShader(null);
                paint.setColor(Color.TRANSPARENT);
            }
            // Uses the same corner radius as the background so the fill lines up with the outline.
            canvas.drawRoundRect(drawRect, roundRadius, roundRadius, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY and AT_MOST both take the full offered size; UNSPECIFIED gives 0, so the view
        // collapses in unbounded containers.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            viewWidth = widthSize;
        } else {
            viewWidth = 0;
        }
        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            viewHeight = heightSize;
        } else {
            viewHeight = 0;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Builds the clip path from the size stored in onMeasure, not from w and h.
        drawRect.set(0, 0, viewWidth, viewHeight);
        path.reset();
        path.addRoundRect(drawRect, roundRadius, roundRadius, Path.Direction.CW);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a loop that was cancelled on detach, because cancel leaves animating set to
        // true.
        if (animating && progressAnimator != null && !progressAnimator.isStarted()) {
            progressAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops frame updates while detached but keeps animating true so that
        // reattaching can resume.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Rejects negative values; the current progress is not re-clamped or redrawn until the next
     * setProgress.
     */
    public synchronized void setMax(float max) {
        if (max < 0) {
            throw new IllegalArgumentException("value can not be negative");
        }
        this.max = max;
    }

    /**
     * Values above max are clamped (150 with max 100 stores 100). postInvalidate lets animator
     * threads and the UI thread request a redraw alike.
     */
    public synchronized void setProgress(float progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("value can not be negative");
        }
        this.progress = Math.min(progress, max);
        postInvalidate();
    }


    /**
     * Takes effect at the next redraw; this does not invalidate by itself.
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * Safe to call when no animator exists yet; the field is left in place and replaced by the
     * next startAnimation.
     */
    public void stopAnimation() {
        this.animating = false;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    /**
     * Redraw is not requested here; the new colors are picked up at the next draw through the
     * last-color comparison.
     */
    public void setGradientColors(int startColor, int endColor) {
        useGradient = true;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * Stopping first keeps a pending animator frame from overwriting the full value; 100 is still
     * clamped by max.
     */
    public void completeProgress() {
        stopAnimation();
        setProgress(100);
    }

    /**
     * Repeated calls while running are no-ops; otherwise a new animator replaces the old one and
     * the loop restarts from 1.
     */
    public void startAnimation() {
        if(animating){
            return;
        }
        initAnimator();
        this.animating = true;
        progressAnimator.start();
    }
}
