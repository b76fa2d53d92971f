package unnamed;

public class EaseInOutQuad extends com.daimajia.easing.u1634 {

    @Override
    public Float න(float time, float start, float change, float duration) {
        // Rescales so 1 is the midpoint: time 3, duration 4 gives 1.5.
        time /= duration / 2.0F;
        if(time < 1.0F) {
            return change / 2.0F * time * time + start;
        } else {
            --time;
            return -change / 2.0F * (time * (time - 2.0F) - 1.0F) + start;
        }
    }
}
