/*
 * Keyframe holder for Float values whose createValueAnimation wraps the inherited values in a
 * FloatValueProcessor.
 */
package unnamed;

import java.util.List;

public class FloatKeyframe extends BaseValueHolder<Float, Float> {
    @Override
    public AnimatableValue<Float, Float> createValueAnimation() {
        return new FloatValueProcessor(values);
    }

    /**
     * Package-private; passes 0F to the base instead of a keyframe list.
     */
    FloatKeyframe () {
        super(0F);
    }

    public FloatKeyframe(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }
}
