/*
 * Quadratic ease-in-out: the value accelerates through the first half of the duration and
 * decelerates through the second.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class EaseInOutQuad extends BaseEasingMethod {
    public EaseInOutQuad(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float start, float change, float duration) {
        // At the midpoint the result is start plus half of change.
        time /= duration / 2.0F;
        if(time < 1.0F) {
            return change / 2.0F * time * time + start;
        } else {
            --time;
            return -change / 2.0F * (time * (time - 2.0F) - 1.0F) + start;
        }
    }
}
