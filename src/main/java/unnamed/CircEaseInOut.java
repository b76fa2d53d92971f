package unnamed;

public class CircEaseInOut
    extends com.daimajia.easing.u1634 {
  @Override
  public Float න(
      float time,
      final float distance,
      final float change,
      final float duration) {
    return (time/=duration/2) < 1 ?
      -change/2*((float)Math.sqrt(1-time*time) - 1) + distance :
      change/2*((float)Math.sqrt(1-(time-=2)*time) + 1) + distance;
  }

}
