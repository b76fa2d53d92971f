package unnamed;

public class BackEaseInOut extends com.daimajia.easing.u1634 {
    private float mOvershootValue;

    public BackEaseInOut() {
    }

    @Override
    public Float න(float time, float start, float end, float duration) {
        // Time is rescaled to half-durations: a value below 1 is the ease-in half, anything else
        // is the ease-out half.
        if ((time/=duration/2) < 1) return end/2*(time*time*(((mOvershootValue*=(1.525))+1)*time - mOvershootValue)) + start;
        return end/2*((time-=2)*time*(((mOvershootValue*=(1.525))+1)*time + mOvershootValue) + 2) + start;
    }
}
