/*
 * Blends two ARGB colours. The RGB channels are converted from sRGB to linear light with the
 * standard sRGB transfer curves, mixed by fraction, then converted back. Alpha is mixed directly.
 */
package unnamed;

/** @noinspection unused*/
public class ColorInterpolator {

    private static float linearToGamma(float v) {
        return v <= 0.0031308f
                ? v * 12.92f
                : (float) (1.055f * Math.pow(v, 1.0f / 2.4f) - 0.055f);
    }

    private static float gammaToLinear(float v) {
        return v <= 0.04045f
                ? v / 12.92f
                : (float) Math.pow((v + 0.055f) / 1.055f, 2.4f);
    }

    public static int interpolate(float fraction, int startValue, int endValue) {
        // Equal colours return at once, skipping the conversion round trip.
        if (startValue == endValue) return startValue;

        float startA = ((startValue >> 24) & 0xff) / 255f;
        float startR = gammaToLinear(((startValue >> 16) & 0xff) / 255f);
        float startG = gammaToLinear(((startValue >> 8) & 0xff) / 255f);
        float startB = gammaToLinear((startValue & 0xff) / 255f);

        float endA = ((endValue >> 24) & 0xff) / 255f;
        float endR = gammaToLinear(((endValue >> 16) & 0xff) / 255f);
        float endG = gammaToLinear(((endValue >> 8) & 0xff) / 255f);
        float endB = gammaToLinear((endValue & 0xff) / 255f);

        float interpR = startR + (endR - startR) * fraction;
        float interpG = startG + (endG - startG) * fraction;
        float interpB = startB + fraction * (endB - startB);

        // Example: black to white at 0.5 mixes to linear 0.5, which converts back to about 0.735 ×
        // 255 ≈ 188. That gives grey 0xBC per channel rather than the 0x80 of a plain sRGB mix.
        startR = linearToGamma(interpR) * 255.0f;
        startG = linearToGamma(interpG) * 255.0f;
        startB = linearToGamma(interpB) * 255.0f;

        float interpolatedA = startA + (endA - startA) * fraction;
        int a = Math.round(255.0f * interpolatedA) << 24;
        int r = Math.round(startR);
        int g = Math.round(startG);
        int b = Math.round(startB);

        return a | (r << 16) | (g << 8) | b;
    }
}
