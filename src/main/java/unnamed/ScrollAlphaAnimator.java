/*
 * Slides a popup in from one edge or corner while fading and scaling it, and dismisses it the same
 * way in reverse. initAnimator must run first: it zeroes alpha and scale and posts setupPivot,
 * which sets the pivot and the offsetX/offsetY scroll displacement for the chosen PopupAnimation
 * after layout. animateShow scrolls from those offsets to 0 as alpha and scale rise from 0 to 1.
 * Because the offsets are shared fields, dismiss moves the view back toward the side it entered
 * from.
 */
package unnamed;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Description: 带滚动、缩放和透明度的渐变动画器
 */
public class ScrollAlphaAnimator extends PopupAnimator{
    /**
     * Interpolates integer scroll positions as start + fraction * (end - start).
     */
    private IntEvaluator evaluator = new IntEvaluator();
    /**
     * Scroll displacement at the hidden end of the animation. Cases that set only one axis leave
     * the other axis at its earlier value, which is 0 unless set before.
     */
    private int offsetX,offsetY;
    public ScrollAlphaAnimator(View target, int duration, PopupAnimation animation) {
        super(target, duration, animation);
    }

    private float startAlpha = 0f, startScale = 0f;
    /**
     * When true, only X is scaled, so the view keeps its full height and grows horizontally.
     */
    public boolean skipScaleY = false;

    /**
     * 设置轴心，并且设置view相对于窗口矩形的偏移
     */
    private void setupPivot(){
        switch (animation){
            case ScrollAlphaFromLeft:
                // The pivot sits on the entering edge so that scaling grows away from it. A
                // positive scrollX shifts content left, so offsetX = width starts the view fully
                // past its left side.
                view.setPivotX(0f); view.setPivotY(view.getMeasuredHeight()/2);
                offsetX = view.getMeasuredWidth(); offsetY = 0;
                break;
            case ScrollAlphaFromLeftTop:
                view.setPivotX(0f); view.setPivotY(0f);
                offsetX = view.getMeasuredWidth(); offsetY = view.getMeasuredHeight();
                break;
            case ScrollAlphaFromTop:
                view.setPivotX(view.getMeasuredWidth()/2); view.setPivotY(0f);
                offsetY = view.getMeasuredHeight();
                break;
            case ScrollAlphaFromRightTop:
                view.setPivotX(view.getMeasuredWidth()); view.setPivotY(0f);
                offsetX = -view.getMeasuredWidth(); offsetY = view.getMeasuredHeight();
                break;
            case ScrollAlphaFromRight:
                view.setPivotX(view.getMeasuredWidth()); view.setPivotY(view.getMeasuredHeight()/2);
                // A negative scroll shifts content right, so -width starts the view beyond the
                // right edge.
                offsetX = -view.getMeasuredWidth();
                break;
            case ScrollAlphaFromRightBottom:
                view.setPivotX(view.getMeasuredWidth()); view.setPivotY(view.getMeasuredHeight());
                offsetX = -view.getMeasuredWidth(); offsetY = -view.getMeasuredHeight();
                break;
            case ScrollAlphaFromBottom:
                view.setPivotX(view.getMeasuredWidth()/2); view.setPivotY(view.getMeasuredHeight());
                offsetY = -view.getMeasuredHeight();
                break;
            case ScrollAlphaFromLeftBottom:
                view.setPivotX(0f); view.setPivotY(view.getMeasuredHeight());
                offsetX = view.getMeasuredWidth(); offsetY = -view.getMeasuredHeight();
                break;
        }
    }

    @Override
    public void animateShow() {
        // Posted because the offsets are filled in by setupPivot, which initAnimator also posts after
        // measuring. When initAnimator runs first, this queues behind it.
        view.post(new Runnable() {
            @Override
            public void run() {
                ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f,1.0f);
                alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = animation.getAnimatedFraction();
                        view.setAlpha(fraction);
                        // Example: with width 300 and fraction 0.5, scrollX is 300 + 0.5 * (0 -
                        // 300) = 150, which is halfway in.
                        view.scrollTo(evaluator.evaluate(fraction, offsetX, 0), (Integer)evaluator.evaluate(fraction,offsetY,0));
                        view.setScaleX(fraction);
                        if(!skipScaleY)view.setScaleY(fraction);

                    }
                });
                alphaAnimator.setDuration(duration).setInterpolator(new FastOutSlowInInterpolator());
                alphaAnimator.start();

            }
        });
    }

    @Override
    public void animateDismiss() {
        // Returns without starting a second animator while the animating flag is set.
        if(animating)return ;
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0,1.0f);
        attachValueListener(alphaAnimator);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Uses the same 0-to-1 fraction as show, inverted: alpha and scale fall to 0 while
                // the scroll moves from 0 back out to the offsets.
                view.setAlpha(1f - fraction);
                view.scrollTo(evaluator.evaluate(fraction, 0, offsetX), (Integer)evaluator.evaluate(fraction, 0, offsetY));
                view.setScaleX(1 - fraction);
                if(!skipScaleY)view.setScaleY(1 - fraction);
            }
        });
        alphaAnimator.setDuration(duration).setInterpolator(new FastOutSlowInInterpolator());
        alphaAnimator.start();
    }

    @Override
    public void initAnimator() {
        view.setAlpha(startAlpha);
        view.setScaleX(startScale);
        if(!skipScaleY)view.setScaleY(startScale);
        view.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout through post, because setupPivot reads the measured width and
                // height, which are 0 before measuring.
                setupPivot();
                view.scrollTo(offsetX,offsetY);
            }
        });
    }
}
