/*
 * Immutable holder of optional animated transform values, each possibly null, read through
 * getters. createAnimator passes this object to a new TransformAnimator.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.Nullable;

public class ShapeTransformData implements com.airbnb.lottie.model.content.u20a4 {
    private final @Nullable AnimatableScalarValue rotation;
    private final @Nullable AnimatableFloatValue startRotation;
    private final @Nullable AnimatablePathValue<PointF, PointF> position;
    private final @Nullable FloatKeyframe scale;
    private final @Nullable IntegerKeyframeAnimator opacity;
    private final @Nullable FloatKeyframe startOpacity;
    private final @Nullable FloatKeyframe endOpacity;
    private final @Nullable FloatKeyframe skew;
    private final @Nullable FloatKeyframe anchor;

    /**
     * The no-argument form leaves every value null, so callers of the getters must handle null for
     * each one.
     */
    public ShapeTransformData() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public @Nullable AnimatableScalarValue getRotation() {
        return rotation;
    }

    public @Nullable FloatKeyframe getSkew() {
        return skew;
    }

    public @Nullable IntegerKeyframeAnimator getOpacity() {
        return opacity;
    }

    public @Nullable FloatKeyframe getStartOpacity() {
        return startOpacity;
    }

    public @Nullable FloatKeyframe getEndOpacity() {
        return endOpacity;
    }

    public @Nullable AnimatablePathValue<PointF, PointF> getPosition() {
        return position;
    }

    /**
     * Each call builds a fresh animator over this same holder.
     */
    public TransformAnimator createAnimator() {
        return new TransformAnimator(this);
    }

    public @Nullable FloatKeyframe getScale() {
        return scale;
    }

    public @Nullable FloatKeyframe getAnchor() {
        return anchor;
    }

    public @Nullable AnimatableFloatValue getStartRotation() {
        return startRotation;
    }

    /**
     * Parameter order differs from field order: start rotation comes first and rotation third.
     * Five parameters share the FloatKeyframe type, so a swapped argument still compiles.
     */
    public ShapeTransformData(@Nullable AnimatableFloatValue startRotation,
            @Nullable AnimatablePathValue<PointF, PointF> position, @Nullable AnimatableScalarValue rotation,
            @Nullable FloatKeyframe scale, @Nullable IntegerKeyframeAnimator opacity,
            @Nullable FloatKeyframe startOpacity, @Nullable FloatKeyframe endOpacity,
            @Nullable FloatKeyframe skew, @Nullable FloatKeyframe anchor) {
        this.startRotation = startRotation;
        this.position = position;
        this.rotation = rotation;
        this.scale = scale;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.anchor = anchor;
    }

	/**
	 * Always returns null for the given drawable and layer, whatever values this holder carries.
	 */
	@Nullable
	@Override
	public TreeNode2 ᘴ(com.airbnb.lottie.uda5 lottieDrawable,
			com.airbnb.lottie.model.layer.u1634 layer) {
		return null;
	}
}
