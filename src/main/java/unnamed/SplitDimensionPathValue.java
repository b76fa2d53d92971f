/*
 * Combines separate x and y float keyframe values into one point value. Its animation pairs each
 * dimension's own value animation, and it is static only when both dimensions are.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

/**
 * Implementation of AnimatablePathValue for when the path is defined by separate x and y values.
 */
public class SplitDimensionPathValue implements AnimatablePathValue<PointF, PointF> {
  private final FloatKeyframe animatableXDimension;
  private final FloatKeyframe animatableYDimension;

  public SplitDimensionPathValue(FloatKeyframe animatableXDimension,
      FloatKeyframe animatableYDimension) {
    this.animatableXDimension = animatableXDimension;
    this.animatableYDimension = animatableYDimension;
  }

  @Override public List<Keyframe<PointF>> getKeyframes() {
    // There is no single point keyframe list to return, so callers must check the type first, as
    // LayerParser.isDefaultPointPath does before reading keyframes.
    throw new UnsupportedOperationException(
        "Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override public AnimatableValue<PointF, PointF> createAnimation() {
    return new PointAnimation(animatableXDimension.createValueAnimation(),
            animatableYDimension.createValueAnimation());
  }

  /**
   * Both dimensions must be static; one animated axis makes the whole point animated.
   */
  @Override
  public boolean isStatic() {
    return animatableXDimension.isStatic() && animatableYDimension.isStatic();
  }
}
