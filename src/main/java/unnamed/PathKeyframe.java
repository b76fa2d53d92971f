/*
 * Wraps a PointF keyframe and precomputes the curved path between its start and end points, using
 * the wrapped keyframe's control points.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

public class PathKeyframe extends Keyframe<PointF> {
  private final Keyframe<PointF> keyframe;

  @Nullable private Path path;

  public PathKeyframe(com.airbnb.lottie.ua1e composition, Keyframe<PointF> keyframe) {
    super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
        keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
    this.keyframe = keyframe;

    buildPath();
  }

  public void buildPath() {
    boolean sameValues = endValue != null && startValue != null && startValue.equals(
        endValue.x, endValue.y);
    // If either end is missing or both ends are equal, path stays null and getPath returns null.
    if (startValue == null || endValue == null || sameValues) {
      return;
    }
    PointF pathControlPoint1 = keyframe.pathCp1;
    PointF pathControlPoint2 = keyframe.pathCp2;
    this.path = ParserContext.createPath(startValue, endValue, pathControlPoint1, pathControlPoint2);
  }

  @Nullable
  Path getPath() {
    return path;
  }
}
