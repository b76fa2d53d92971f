/*
 * Holds an animatable value as a list of keyframes, either given directly or built from one
 * constant value, and reports whether that value ever changes.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

abstract class BaseValueHolder<V, O> implements AnimatablePathValue<V, O> {
    final List<Keyframe<V>> values;

    BaseValueHolder(List<Keyframe<V>> values) {
        this.values = values;
    }

    BaseValueHolder(V value) {
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With no keyframes the result is an empty string rather than "values=[]".
        if (!this.values.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(this.values.toArray()));
        }
        return sb.toString();
    }

    @Override
    public List<Keyframe<V>> getItems() {
        return this.values;
    }

    @Override
    public boolean isStatic() {
        // Static when there are no keyframes, or exactly one keyframe that is itself static; two
        // or more keyframes always count as animated.
        return this.values.isEmpty() || (this.values.size() == 1 && this.values.get(0).isStatic());
    }
}
