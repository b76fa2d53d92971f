/*
 * Cubic ease-in curve that starts slowly and accelerates until it reaches begin + change at the
 * full duration.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class CubicEaseIn extends BaseEasingMethod {
    public CubicEaseIn(float duration) {
        super(duration);
    }

    @Override public Float calculate(float time, float begin, float change, float duration) {
        // Time is normalized in place and then cubed; for example, time 5 of duration 10 gives
        // 0.125 of change.
        return change * (time /= duration) * time * time + begin;
    }
}
