/*
 * Sine ease-out: the value rises fast, then slows, and reaches begin + change at time == duration
 * because sin(π/2) = 1.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class SineEaseOut extends BaseEasingMethod {
    public SineEaseOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float begin, float change, float duration) {
        return change * (float) Math.sin((time / duration) * (Math.PI / 2)) + begin;
    }
}
