/*
 * Computes a quintic ease-out curve: the value moves quickly at first and slows as it nears the
 * end of the duration.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class EaseOutQuint extends BaseEasingMethod {
    public EaseOutQuint(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float currentTime, float startValue, float changeInValue, float totalDuration) {
        float pureTime = currentTime;
        // The factor runs from -1 at time 0 to 0 at the full duration.
        float factor = pureTime / totalDuration - 1;
        // At time 0 the cube term is -1, giving the start value; at the full duration it is 0,
        // giving start plus change; halfway, factor -0.5 gives 1 - 0.03125, so 96.875% of the
        // change is already covered.
        return changeInValue * (factor * factor * factor * factor * factor + 1) + startValue;
    }
}
