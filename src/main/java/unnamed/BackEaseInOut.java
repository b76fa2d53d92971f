/*
 * Back ease-in-out curve: time is divided by half the duration, the first and second halves use
 * separate cubic branches, each scaled by end/2 and shifted by start.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class BackEaseInOut extends BaseEasingMethod {
    private float mOvershootValue;

    public BackEaseInOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float start, float end, float duration) {
        if ((time/=duration/2) < 1) return end/2*(time*time*(((mOvershootValue*=(1.525))+1)*time - mOvershootValue)) + start;
        return end/2*((time-=2)*time*(((mOvershootValue*=(1.525))+1)*time + mOvershootValue) + 2) + start;
    }
}
