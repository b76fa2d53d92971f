/*
 * Animates a ScaleXY between keyframes. A value callback may override the result; otherwise both
 * axes are interpolated linearly by keyframe progress.
 */
package unnamed;

import java.util.List;

public class TextKeyframeAnimation extends ListWrapperBase<ScaleXY> {
  /**
   * The same instance is returned from every interpolated call, so a caller that keeps a value
   * must copy it before the next getValue.
   */
  private final ScaleXY tempValue = new ScaleXY();

  public TextKeyframeAnimation(List<Keyframe<ScaleXY>> keyframes) {
    super(keyframes);
  }

  @Override
  public ScaleXY getValue(Keyframe<ScaleXY> keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    ScaleXY startValue = keyframe.startValue;
    ScaleXY endValue = keyframe.endValue;

    // A non-null callback result wins. A null result falls through to normal interpolation.
    if (valueCallback != null) {
      ScaleXY value = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame,
          startValue, endValue, keyframeProgress, getInterpolatedProgress(), getOverallProgress());
      if (value != null) {
        return value;
      }
    }

    // For example, start 1 and 2, end 3 and 4, and progress 0.25 give scale 1.5 and 2.5.
    float scaleX = MiscUtils.lerp(startValue.getScaleX(), endValue.getScaleX(), keyframeProgress);
    float scaleY = MiscUtils.lerp(startValue.getScaleY(), endValue.getScaleY(), keyframeProgress);
    tempValue.set(scaleX, scaleY);
    return tempValue;
  }
}
