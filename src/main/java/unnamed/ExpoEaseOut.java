/*
 * Exponential ease-out b + c(1 − 2^(−10v/d)), snapped to exactly b + c at v == d because the power
 * term never reaches zero.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class ExpoEaseOut extends BaseEasingMethod {
	public ExpoEaseOut(float duration) {
		super(duration);
	}

	@Override
	public Float calculate(final float v, final float b, final float c, final float d) {
		return v == d ? b + c : c * (-((float) Math.pow(2, (-10 * v / d))) + 1) + b;
	}
}
