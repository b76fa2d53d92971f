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
    private IntEvaluator evaluator = new IntEvaluator();
    private int offsetX,offsetY;
    public ScrollAlphaAnimator(View target, int duration, PopupAnimation animation) {
        super(target, duration, animation);
    }

    private float startAlpha = 0f, startScale = 0f;
    public boolean skipScaleY = false;

    /**
     * 设置轴心，并且设置view相对于窗口矩形的偏移
     */
    private void setupPivot(){
        // Pivot sits on the edge the view enters from. The offset is the starting scroll, and
        // scrolling moves content opposite to its sign. For FromLeft, offsetX equal to the width
        // leaves the content a full width to the left.
        switch (animation){
            case ScrollAlphaFromLeft:
                target.setPivotX(0f); target.setPivotY(target.getMeasuredHeight()/2);
                offsetX = target.getMeasuredWidth(); offsetY = 0;
                break;
            case ScrollAlphaFromLeftTop:
                target.setPivotX(0f); target.setPivotY(0f);
                offsetX = target.getMeasuredWidth(); offsetY = target.getMeasuredHeight();
                break;
            case ScrollAlphaFromTop:
                target.setPivotX(target.getMeasuredWidth()/2); target.setPivotY(0f);
                offsetY = target.getMeasuredHeight();
                break;
            case ScrollAlphaFromRightTop:
                target.setPivotX(target.getMeasuredWidth()); target.setPivotY(0f);
                offsetX = -target.getMeasuredWidth(); offsetY = target.getMeasuredHeight();
                break;
            case ScrollAlphaFromRight:
                target.setPivotX(target.getMeasuredWidth()); target.setPivotY(target.getMeasuredHeight()/2);
                offsetX = -target.getMeasuredWidth();
                break;
            case ScrollAlphaFromRightBottom:
                target.setPivotX(target.getMeasuredWidth()); target.setPivotY(target.getMeasuredHeight());
                offsetX = -target.getMeasuredWidth(); offsetY = -target.getMeasuredHeight();
                break;
            case ScrollAlphaFromBottom:
                target.setPivotX(target.getMeasuredWidth()/2); target.setPivotY(target.getMeasuredHeight());
                offsetY = -target.getMeasuredHeight();
                break;
            case ScrollAlphaFromLeftBottom:
                target.setPivotX(0f); target.setPivotY(target.getMeasuredHeight());
                offsetX = target.getMeasuredWidth(); offsetY = -target.getMeasuredHeight();
                break;
        }
    }

    @Override
    public void animateShow() {
        // Posted because the offsets are filled in by setupPivot, which initView also posts after
        // measuring. When initView runs first, this queues behind it.
        target.post(new Runnable() {
            @Override
            public void run() {
                ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f,1.0f);
                alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = animation.getAnimatedFraction();
                        target.setAlpha(fraction);
                        // Scroll goes from the offset down to 0. For an offsetX of 300 at fraction
                        // 0.5, IntEvaluator gives 300 + 0.5 * (0 - 300) = 150.
                        target.scrollTo(evaluator.evaluate(fraction, offsetX, 0), (Integer)evaluator.evaluate(fraction,offsetY,0));
                        target.setScaleX(fraction);
                        // With skipScaleY set, only the width grows and the vertical scale is left
                        // untouched.
                        if(!skipScaleY)target.setScaleY(fraction);

                    }
                });
                alphaAnimator.setDuration(duration).setInterpolator(new FastOutSlowInInterpolator());
                alphaAnimator.start();

            }
        });
    }

    @Override
    public void animateDismiss() {
        // A dismiss already in progress is not started again.
        if(isDismissing)return ;
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0,1.0f);
        attachValueListener(alphaAnimator);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                target.setAlpha(1f - fraction);
                // Mirror of the show path: scroll runs from 0 back out to the offset while alpha
                // and scale fall to 0.
                target.scrollTo(evaluator.evaluate(fraction, 0, offsetX), (Integer)evaluator.evaluate(fraction, 0, offsetY));
                target.setScaleX(1 - fraction);
                if(!skipScaleY)target.setScaleY(1 - fraction);
            }
        });
        alphaAnimator.setDuration(duration).setInterpolator(new FastOutSlowInInterpolator());
        alphaAnimator.start();
    }

    @Override
    public void initView() {
        // Alpha and scale are applied at once so the view is hidden before the first frame. Pivot
        // and scroll wait for the post, because they need measured sizes.
        target.setAlpha(startAlpha);
        target.setScaleX(startScale);
        if(!skipScaleY)target.setScaleY(startScale);
        target.post(new Runnable() {
            @Override
            public void run() {
                setupPivot();
                target.scrollTo(offsetX,offsetY);
            }
        });
    }
}
