package unnamed;

public class CircularEaseOut extends com.daimajia.easing.u1634 {

    @Override
    public Float න(float progress, float startValue, float endValue, float duration) {
        // With d = duration, progress 0 gives startValue and progress d gives startValue +
        // endValue, so endValue is the change.
        return endValue * (float) Math.sqrt(1f - (progress = progress / duration - 1) * progress) + startValue;
    }
}
