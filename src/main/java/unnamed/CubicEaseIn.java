package unnamed;

import com.daimajia.easing.u1634;

public class CubicEaseIn extends u1634 {

    @Override public Float න(float time, float begin, float change, float duration) {
        // Time is normalised to 0..1 and cubed. At half the duration the result is begin + 0.125 ×
        // change.
        return change * (time /= duration) * time * time + begin;
    }
}
