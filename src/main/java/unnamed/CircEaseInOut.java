/*
 * Circular ease-in-out curve, where distance is the start value and change the total delta: time
 * is scaled to half-durations, so the first half follows a lower quarter circle and the second
 * half, after 2 is subtracted, follows the upper one.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class CircEaseInOut
    extends BaseEasingMethod {
  public CircEaseInOut(float duration) {
    super(duration);
  }

  @Override
  public Float calculate(
      float time,
      final float distance,
      final float change,
      final float duration) {
    return (time/=duration/2) < 1 ?
      -change/2*((float)Math.sqrt(1-time*time) - 1) + distance :
      change/2*((float)Math.sqrt(1-(time-=2)*time) + 1) + distance;
  }

}
