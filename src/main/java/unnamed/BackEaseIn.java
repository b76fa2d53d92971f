package unnamed;

public class BackEaseIn extends com.daimajia.easing.u1634 {
    private float overshoot;

    /**
     * With overshoot 0 this reduces to cubic easing: change * t^3 + begin, where t = time /
     * duration.
     */
    @Override
    public Float න(float time, float begin, float change, float duration) {
        return change * (time /= duration) * time * ((overshoot + 1) * time - overshoot) + begin;
    }
}
