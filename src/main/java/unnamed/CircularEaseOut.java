/*
 * Circular ease-out: progress becomes progress/duration - 1 (range -1..0), then endValue * sqrt(1
 * - t²) + startValue.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class CircularEaseOut extends BaseEasingMethod {
    public CircularEaseOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float progress, float startValue, float endValue, float duration) {
        return endValue * (float) Math.sqrt(1f - (progress = progress / duration - 1) * progress) + startValue;
    }
}
