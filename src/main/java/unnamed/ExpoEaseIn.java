/*
 * Exponential ease-in curve in which the amount added to startValue grows as a power of two of
 * fraction over duration.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class ExpoEaseIn extends BaseEasingMethod {
    public ExpoEaseIn(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float fraction, float startValue, float endValue,
                          float duration) {
        // At zero the formula would still add endValue times 2^-10, so startValue is returned
        // exactly.
        if (fraction == 0) {
            return startValue;
        }
        return (startValue + (endValue) * (float) Math.pow(2, 10 * (fraction / duration - 1)));
    }
}
