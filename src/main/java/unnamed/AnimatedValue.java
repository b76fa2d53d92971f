/*
 * Holds a fixed value that an animation frame can read; getValue loads the frame data into one
 * reused evaluator and passes it to getValueInternal, which by default ignores it and returns the
 * stored value.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class AnimatedValue<T> {
    /**
     * One evaluator is reused for every getValue call, so its contents reflect only the latest
     * frame.
     */
    private final ValueEvaluator<T> evaluator = new ValueEvaluator<>();
    @Nullable
    protected T value = null;

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T getValue(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        evaluator.update(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress);
        return getValueInternal(evaluator);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setAnimatableValue(@Nullable AnimatableValue<?, ?> animatableValue) {
    }

    @Nullable
    public T getValueInternal(ValueEvaluator<T> vValueEvaluator) {
        return this.value;
    }

    public AnimatedValue() {
    }

    public AnimatedValue(@Nullable T value) {
        this.value = value;
    }
}
