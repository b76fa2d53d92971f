/*
 * Easing curve that moves a value from begin by change over duration, using the back ease-in
 * polynomial shaped by overshoot.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class BackEaseIn extends BaseEasingMethod {
    private float overshoot;

    public BackEaseIn(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float begin, float change, float duration) {
        // Normalizes t = time / duration, then returns change·t²·((overshoot + 1)·t − overshoot) +
        // begin; at t = 1 the bracket is 1, so the result is begin + change.
        return change * (time /= duration) * time * ((overshoot + 1) * time - overshoot) + begin;
    }
}
