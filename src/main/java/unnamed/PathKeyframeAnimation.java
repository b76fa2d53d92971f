/*
 * Keyframe holder for ShapeData whose createAnimatable wraps the inherited values list in a
 * PathAnimatableValue yielding Path.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class PathKeyframeAnimation extends BaseValueHolder<ShapeData, Path> {

  public PathKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override
  public AnimatableValue<ShapeData, Path> createAnimatable() {
    return new PathAnimatableValue(values);
  }
}
