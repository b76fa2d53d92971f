/*
 * Bounce-out easing: t = timeMs / duration is mapped through four parabolic segments to a value
 * running from 0 at t = 0 to 1 at t = 1. The result is start plus distance times that value.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

/** @noinspection unused*/
public class BounceOutEasing extends BaseEasingMethod {
    public BounceOutEasing(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float timeMs, float start, float distance, float duration) {
        float t = timeMs / duration;
        float result = 0f;

        if (t < 0.3636363636363637f) {
            result = 7.5625f * t * t;
        } else if (t < 0.7272727272727273f) {
            t -= 0.5454545454545454f;
            result = 7.5625f * t * t + 0.75f;
        } else if (t < 0.9090909090909091) {
            t -= 0.8181818181818182f;
            result = 7.5625f * t * t + 0.9375f;
        } else {
            // At t = 1 this gives 0.015625 + 0.984375 = 1, so the animation ends exactly at start
            // + distance.
            t -= 0.9545454545454546f;
            result = 7.5625f * t * t + 0.984375f;
        }

        return distance * result + start;
    }
}
