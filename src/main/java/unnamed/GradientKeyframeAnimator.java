/*
 * Interpolates gradient-color keyframes into a single reusable GradientColor, so every getValue
 * returns the same object, overwritten by the next call.
 */
package unnamed;

import com.airbnb.lottie.model.content.GradientColor;

import java.util.List;

public class GradientKeyframeAnimator extends ListWrapperBase<GradientColor> {

  private final GradientColor mTempColor;

  public GradientKeyframeAnimator(List<Keyframe<GradientColor>> keyframes) {
    super(keyframes);
    // The buffer is sized from the first keyframe's start value, or 0 when that is null; an empty
    // list makes get(0) throw.
    int length = 0;
    GradientColor endColors = keyframes.get(0).startValue;
    if (endColors != null) {
      length = endColors.getSize();
    }
    mTempColor = new GradientColor(new float[length], new int[length]);
  }

  @Override GradientColor getValue(Keyframe<GradientColor> keyframe, float keyframeProgress) {
    mTempColor.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
    return mTempColor;
  }
}
