/*
 * Easing method whose value rises fast and then slows, reaching start plus end when progress
 * equals duration.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

/**
 * 曲线
 */
public class EaseOutBackInterpolator extends BaseEasingMethod {
    public EaseOutBackInterpolator(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float progress, float start, float end, float duration) {
        // For progress 50 of duration 100, fraction 0.5 gives start + 0.75 × end; a duration of 0
        // gives a non-finite fraction.
        float fraction = progress / duration;
        return -end * fraction * (fraction - 2) + start;
    }

}
