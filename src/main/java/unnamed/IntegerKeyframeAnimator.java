/*
 * Integer keyframe holder whose animation is an IntegerValueAnimation built from the inherited
 * values list.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimator extends BaseValueHolder<Integer, Integer> {

  public IntegerKeyframeAnimator(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public AnimatableValue<Integer, Integer> createAnimatableValue() {
    return new IntegerValueAnimation(values);
  }
}
