/*
 * On each draw ᆾ chooses the shader kind from the model's GradientType. It reuses a cached shader
 * found under getCacheHash or builds one from the current point and color values. It then sets
 * that shader on the inherited ࢽ and defers to super.ᆾ. A color override installed through ₤ is
 * applied inside resolveColors when a shader is built.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.model.content.GradientType;

/**
 * Gradient fill that builds a linear or radial shader from animated start and end points and
 * colors. Shaders are cached per quantized progress and dropped only when the color callback
 * changes.
 */
public class GradientFillContent2 extends u1f0d {
    private final String name;
    private final boolean hidden;
    private final GradientType gradientType;
    private final u19c0<com.airbnb.lottie.model.content.ua1e, com.airbnb.lottie.model.content.ua1e> gradientColor;
    private final u19c0<PointF, PointF> startPoint;
    private final u19c0<PointF, PointF> endPoint;
    // Gradients are cached by the animation progress hash.
    private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    private final RectF bounds = new RectF();
    /**
     * Quantization steps per unit of progress: ᚚ().ਞ() divided by 32 and truncated, so 320 gives
     * 10, and any value below 32 gives 0, which makes every progress round to 0.
     */
    private final int cacheSteps;
    @Nullable
    private u2177 colorCallback;

    public GradientFillContent2(com.airbnb.lottie.uda5 uda5, com.airbnb.lottie.model.layer.u1634 layer, com.airbnb.lottie.model.content.uda5 uda) {
        super(uda5, layer, uda.න().toPaintCap(), uda.ᆾ().toPaintJoin(), uda.ࢽ(),
                uda.ঀ(), uda.€(), uda.ࢹ(), uda.₤());
        name = uda.ᑀ();
        gradientType = uda.ඥ();
        hidden = uda.ভ();

        cacheSteps = (int) (uda5.ᚚ().ਞ() / 32f);
        gradientColor = uda.ओ().ᘴ();
        gradientColor.ᘴ(this);
        layer.ࢽ(gradientColor);

        startPoint = uda.ሕ().ᘴ();
        startPoint.ᘴ(this);
        layer.ࢽ(startPoint);

        endPoint = uda.ਞ().ᘴ();
        endPoint.ᘴ(this);
        layer.ࢽ(endPoint);
    }

    // Colors supplied by a value callback replace the animated ones.
    private int[] resolveColors(int[] colors) {
        // With equal lengths the callback colors overwrite the array from gradientColor.ᘴ() in
        // place; otherwise a new array of the callback's length is returned. Each Integer is
        // unboxed, so a null entry throws.
        if (colorCallback != null) {
            Integer[] callbackColors = ((Integer[]) colorCallback.ࢹ());
            if (colors.length == callbackColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            } else {
                colors = new int[callbackColors.length];
                for (int i = 0; i < callbackColors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            }
        }
        return colors;
    }

    private LinearGradient getLinearGradient() {
        int gradientHash = getCacheHash();
        // On a hit the start point, end point and colors are not read again.
        LinearGradient gradient = linearGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = this.startPoint.ࢹ();
        PointF endPoint = this.endPoint.ࢹ();
        com.airbnb.lottie.model.content.ua1e gradientColor = this.gradientColor.ࢹ();
        int[] colors = resolveColors(gradientColor.ᘴ());
        float[] positions = gradientColor.න();

        gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                colors, positions, Shader.TileMode.CLAMP);
        linearGradientCache.put(gradientHash, gradient);
        return gradient;
    }

    private RadialGradient getRadialGradient() {
        int gradientHash = getCacheHash();
        RadialGradient gradient = radialGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = this.startPoint.ࢹ();
        PointF endPoint = this.endPoint.ࢹ();
        com.airbnb.lottie.model.content.ua1e gradientColor = this.gradientColor.ࢹ();
        int[] colors = resolveColors(gradientColor.ᘴ());
        float[] positions = gradientColor.න();

        // The radius is the start-to-end distance: start (0, 0) and end (3, 4) give 5.
        float r = (float) Math.hypot(endPoint.x - startPoint.x, endPoint.y - startPoint.y);
        gradient =
                new RadialGradient(startPoint.x, startPoint.y, r, colors, positions, Shader.TileMode.CLAMP);

        radialGradientCache.put(gradientHash, gradient);
        return gradient;
    }

    /**
     * Starts at 17 and multiplies by 31 times each non-zero rounded progress; zeros are skipped.
     * With cacheSteps 10, progresses 0.5, 0 and 0.2 round to 5, 0 and 2, giving 17*31*5 = 2635,
     * then 2635*31*2 = 163370. Large products wrap around int.
     */
    private int getCacheHash() {
        int startPointProgress = Math.round(startPoint.ඥ() * cacheSteps);
        int endPointProgress = Math.round(endPoint.ඥ() * cacheSteps);
        int colorProgress = Math.round(gradientColor.ඥ() * cacheSteps);

        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }

        return hash;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void ᆾ(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        ओ(bounds, parentMatrix, false);


        Shader shader;
        // Any type other than LINEAR gets a radial shader.
        if (gradientType == GradientType.LINEAR) {
            shader = getLinearGradient();
        } else {
            shader = getRadialGradient();
        }

        // The cached shader object is shared across draws, so its local matrix is reset to the
        // current parentMatrix every time. It is set before super.ᆾ runs, so that call sees it.
        shader.setLocalMatrix(parentMatrix);
        ࢽ.setShader(shader);

        super.ᆾ(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public <T> void ₤(T property, @Nullable u16d6<T> callback) {
        super.₤(property, callback);

        // Both caches are cleared on any change to this property, including removal, because
        // cached shaders carry the previous colors.
        if (property == com.airbnb.lottie.u980.ඖ) {
            if (colorCallback != null) {
                ඥ.ᘂ(colorCallback);
            }
            linearGradientCache.clear();
            radialGradientCache.clear();
            // A null callback drops the override, so resolveColors returns the animated colors
            // unchanged.
            if (callback == null) {
                colorCallback = null;
            } else {
                colorCallback = new u2177<>(callback);
                colorCallback.ᘴ(this);
                ඥ.ࢽ(colorCallback);
            }
        }
    }
}
