package unnamed;

import com.daimajia.easing.BaseEasingMethod;

/**
 * Easing equation function for a cubic (t^3) easing out: decelerating from zero velocity.
 */
public class EaseOutCubic extends BaseEasingMethod{
	public EaseOutCubic(float duration) {
		super(duration);
	}

	/**
	 * Returns b at t=0 and b+c at t=d; t=d/2 gives b+0.875c. d must be nonzero.
	 */
	@Override
	public Float calculate(float t, float b, float c, float d) {
		t = t / d - 1;
		return c*(t*t*t + 1) + b;
	}
	
}
