/*
 * Supplies attribute indices for the shape library's ShapeFrameLayout styleable, one getter per
 * attribute, through the ShapeAttrIndexes interface. Code that reads shape attributes can call the
 * interface without naming this layout's R fields. Each index is a position in the
 * R.styleable.ShapeFrameLayout array. It selects the right attribute only in a TypedArray obtained
 * with that same array.
 */
package unnamed;

import com.hjq.shape.R;

/**
 * Holds no state, and each getter returns a static int from the generated R class, so calls do no
 * lookup and one instance can be shared.
 */
public final class ShapeAttrIndices implements ShapeAttrIndexes {

    /**
     * The ratio and the absolute inner radius from getShapeInnerRadius are two separate indices,
     * so a caller can read either one or both.
     */
    @Override
    public int getShapeInnerRadiusRatio() {
        return R.styleable.ShapeFrameLayout_shape_innerRadiusRatio;
    }

    /**
     * The stroke gradient has start, center and end colour indices of its own, apart from the fill
     * gradient's start, center and end colours.
     */
    @Override
    public int getShapeStrokeEndColor() {
        return R.styleable.ShapeFrameLayout_shape_strokeEndColor;
    }

    @Override
    public int getShapeTopRightRadius() {
        return R.styleable.ShapeFrameLayout_shape_topRightRadius;
    }

    /**
     * The stroke focused, disabled, selected and pressed colours each have their own index, one
     * per view state, next to the plain stroke colour.
     */
    @Override
    public int getShapeStrokeFocusedColor() {
        return R.styleable.ShapeFrameLayout_shape_strokeFocusedColor;
    }

    @Override
    public int getShapeEndColor() {
        return R.styleable.ShapeFrameLayout_shape_endColor;
    }

    /**
     * Shadow size, colour and both offsets are four separate indices read from the same array.
     */
    @Override
    public int getShapeShadowSize() {
        return R.styleable.ShapeFrameLayout_shape_shadowSize;
    }

    /**
     * This bare attribute index differs from every suffixed shape_ index in this class.
     */
    @Override
    public int getShape() {
        return R.styleable.ShapeFrameLayout_shape;
    }

    @Override
    public int getShapeStartColor() {
        return R.styleable.ShapeFrameLayout_shape_startColor;
    }

    @Override
    public int getShapeHeight() {
        return R.styleable.ShapeFrameLayout_shape_height;
    }

    /**
     * The solid fill has the same set of per-state colour indices as the stroke: focused, pressed,
     * disabled and selected, plus the plain solid colour.
     */
    @Override
    public int getShapeSolidFocusedColor() {
        return R.styleable.ShapeFrameLayout_shape_solidFocusedColor;
    }

    /**
     * The four corner radius indices sit apart from getShapeRadius, so a single radius and
     * per-corner values can both be read.
     */
    @Override
    public int getShapeBottomRightRadius() {
        return R.styleable.ShapeFrameLayout_shape_bottomRightRadius;
    }

    @Override
    public int getShapeTopLeftRadius() {
        return R.styleable.ShapeFrameLayout_shape_topLeftRadius;
    }

    /**
     * Thickness, like the inner radius, has an absolute index and a ratio index from
     * getShapeThicknessRatio.
     */
    @Override
    public int getShapeThickness() {
        return R.styleable.ShapeFrameLayout_shape_thickness;
    }

    @Override
    public int getShapeStrokeDisabledColor() {
        return R.styleable.ShapeFrameLayout_shape_strokeDisabledColor;
    }

    /**
     * Gradient type, angle, radius and the centerX and centerY indices describe the fill gradient
     * next to its three colour indices.
     */
    @Override
    public int getShapeGradientType() {
        return R.styleable.ShapeFrameLayout_shape_gradientType;
    }

    @Override
    public int getShapeStrokeSelectedColor() {
        return R.styleable.ShapeFrameLayout_shape_strokeSelectedColor;
    }

    @Override
    public int getShapeCenterX() {
        return R.styleable.ShapeFrameLayout_shape_centerX;
    }

    @Override
    public int getShapeSolidColor() {
        return R.styleable.ShapeFrameLayout_shape_solidColor;
    }

    @Override
    public int getShapeGradientRadius() {
        return R.styleable.ShapeFrameLayout_shape_gradientRadius;
    }

    @Override
    public int getShapeInnerRadius() {
        return R.styleable.ShapeFrameLayout_shape_innerRadius;
    }

    @Override
    public int getShapeStrokeStartColor() {
        return R.styleable.ShapeFrameLayout_shape_strokeStartColor;
    }

    @Override
    public int getShapeAngle() {
        return R.styleable.ShapeFrameLayout_shape_angle;
    }

    @Override
    public int getShapeStrokeCenterColor() {
        return R.styleable.ShapeFrameLayout_shape_strokeCenterColor;
    }

    @Override
    public int getShapeThicknessRatio() {
        return R.styleable.ShapeFrameLayout_shape_thicknessRatio;
    }

    @Override
    public int getShapeStrokeColor() {
        return R.styleable.ShapeFrameLayout_shape_strokeColor;
    }

    @Override
    public int getShapeStrokePressedColor() {
        return R.styleable.ShapeFrameLayout_shape_strokePressedColor;
    }

    @Override
    public int getShapeSolidPressedColor() {
        return R.styleable.ShapeFrameLayout_shape_solidPressedColor;
    }

    @Override
    public int getShapeShadowOffsetY() {
        return R.styleable.ShapeFrameLayout_shape_shadowOffsetY;
    }

    /**
     * The dash gap and dash width indices are read apart from the stroke width index.
     */
    @Override
    public int getShapeDashGap() {
        return R.styleable.ShapeFrameLayout_shape_dashGap;
    }

    @Override
    public int getShapeRadius() {
        return R.styleable.ShapeFrameLayout_shape_radius;
    }

    @Override
    public int getShapeSolidDisabledColor() {
        return R.styleable.ShapeFrameLayout_shape_solidDisabledColor;
    }

    @Override
    public int getShapeCenterColor() {
        return R.styleable.ShapeFrameLayout_shape_centerColor;
    }

    @Override
    public int getShapeUseLevel() {
        return R.styleable.ShapeFrameLayout_shape_useLevel;
    }

    @Override
    public int getShapeCenterY() {
        return R.styleable.ShapeFrameLayout_shape_centerY;
    }

    @Override
    public int getShapeShadowOffsetX() {
        return R.styleable.ShapeFrameLayout_shape_shadowOffsetX;
    }

    @Override
    public int getShapeShadowColor() {
        return R.styleable.ShapeFrameLayout_shape_shadowColor;
    }

    @Override
    public int getShapeSolidSelectedColor() {
        return R.styleable.ShapeFrameLayout_shape_solidSelectedColor;
    }

    @Override
    public int getShapeStrokeWidth() {
        return R.styleable.ShapeFrameLayout_shape_strokeWidth;
    }

    @Override
    public int getShapeBottomLeftRadius() {
        return R.styleable.ShapeFrameLayout_shape_bottomLeftRadius;
    }

    @Override
    public int getShapeWidth() {
        return R.styleable.ShapeFrameLayout_shape_width;
    }

    @Override
    public int getShapeDashWidth() {
        // Like every getter here, the index is valid only for a TypedArray obtained with
        // R.styleable.ShapeFrameLayout.
        return R.styleable.ShapeFrameLayout_shape_dashWidth;
    }
}
