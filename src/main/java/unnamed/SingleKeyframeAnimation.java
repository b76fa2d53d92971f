/*
 * Produces its value only from the attached AnimatedValue. It passes the fixed staticValue as both
 * start and end, and the current linear progress for every progress argument.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Collections;

/**
 * An animation without keyframes whose value is produced by the animated value from a static value.
 */
public class SingleKeyframeAnimation<K, A> extends AnimatableValue<K, A> {

    private final A staticValue;

    public SingleKeyframeAnimation(AnimatedValue<A> animation) {
        this(animation, null);
    }

    public SingleKeyframeAnimation(AnimatedValue<A> animation, @Nullable A staticValue) {
        // With an empty keyframe list, keyframes never drive the value; getValueAt ignores its
        // keyframe and delegates to getValue.
        super(Collections.<Keyframe<K>>emptyList());
        setAnimatedValue(animation);
        this.staticValue = staticValue;
    }

    @Override public A getValue() {
        return animatedValue.getValue(0, 0, staticValue, staticValue, getLinearProgress(), getLinearProgress(), getLinearProgress());
    }

    @Override A getValueAt(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override public void update() {
        // Without an AnimatedValue, getValue would dereference null, so updates are skipped.
        if (animatedValue == null) {
            return;
        }
        super.update();
    }

    @Override public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override float getEndProgress() {
        // Fixed at 1, since there are no keyframes to define an end.
        return 1f;
    }
}
