/*
 * Supplies, through the ShapeAttrIndexes contract, the position of each shape attribute inside the
 * generated ShapeView styleable array. Every getter returns an R.styleable constant, which is an
 * index into that array rather than an attribute resource id. The results are therefore only
 * meaningful against a TypedArray obtained with R.styleable.ShapeView. The class holds no state,
 * so one instance can serve any number of views.
 */
package unnamed;

import com.hjq.shape.R;

/**
 * Final and stateless, so the ShapeView mapping cannot be changed by subclassing.
 */
public final class ShapeViewAttributeIds implements ShapeAttrIndexes {



    @Override
    public final int getShapeTypeStyleable() {
        // Index of the shape type attribute. What value the slot holds, and its default, are
        // decided by whoever reads the TypedArray.
        return R.styleable.ShapeView_shape;
    }

    @Override
    public final int getWidthStyleable() {
        // Width and height are separate slots, so a view may set one without the other. An unset
        // slot yields the default passed by the reader.
        return R.styleable.ShapeView_shape_width;
    }

    @Override
    public final int getHeightStyleable() {
        return R.styleable.ShapeView_shape_height;
    }

    @Override
    public final int getAngleStyleable() {
        return R.styleable.ShapeView_shape_angle;
    }

    @Override
    public final int getRadiusStyleable() {
        // The single radius index sits beside four per-corner indexes. How they combine is up to
        // the reader, not this mapping.
        return R.styleable.ShapeView_shape_radius;
    }

    @Override
    public final int getTopLeftRadiusStyleable() {
        return R.styleable.ShapeView_shape_topLeftRadius;
    }

    @Override
    public final int getTopRightRadiusStyleable() {
        return R.styleable.ShapeView_shape_topRightRadius;
    }

    @Override
    public final int getBottomLeftRadiusStyleable() {
        return R.styleable.ShapeView_shape_bottomLeftRadius;
    }

    @Override
    public final int getBottomRightRadiusStyleable() {
        return R.styleable.ShapeView_shape_bottomRightRadius;
    }

    @Override
    public final int getStrokePressedColorStyleable() {
        // Stroke colour indexes per view state: pressed, selected, disabled and focused each
        // resolve to their own ShapeView attribute.
        return R.styleable.ShapeView_shape_strokePressedColor;
    }

    @Override
    public final int getStrokeSelectedColorStyleable() {
        return R.styleable.ShapeView_shape_strokeSelectedColor;
    }

    @Override
    public final int getStrokeDisabledColorStyleable() {
        return R.styleable.ShapeView_shape_strokeDisabledColor;
    }

    @Override
    public final int getStrokeFocusedColorStyleable() {
        return R.styleable.ShapeView_shape_strokeFocusedColor;
    }

    @Override
    public final int getSolidPressedColorStyleable() {
        // Solid fill colours follow the same per-state pattern. The getter order differs from the
        // stroke group, but each name still maps to its matching attribute.
        return R.styleable.ShapeView_shape_solidPressedColor;
    }

    @Override
    public final int getSolidSelectedColorStyleable() {
        return R.styleable.ShapeView_shape_solidSelectedColor;
    }

    @Override
    public final int getSolidFocusedColorStyleable() {
        return R.styleable.ShapeView_shape_solidFocusedColor;
    }

    @Override
    public final int getSolidDisabledColorStyleable() {
        return R.styleable.ShapeView_shape_solidDisabledColor;
    }

    @Override
    public final int getDashGapStyleable() {
        return R.styleable.ShapeView_shape_dashGap;
    }

    @Override
    public final int getDashWidthStyleable() {
        return R.styleable.ShapeView_shape_dashWidth;
    }

    @Override
    public final int getStrokeWidthStyleable() {
        return R.styleable.ShapeView_shape_strokeWidth;
    }

    @Override
    public final int getStrokeColorStyleable() {
        return R.styleable.ShapeView_shape_strokeColor;
    }

    @Override
    public final int getShadowColorStyleable() {
        // Shadow colour, offsets and size each have their own index. The size getter appears
        // further down, among the gradient getters.
        return R.styleable.ShapeView_shape_shadowColor;
    }

    @Override
    public final int getUseLevelStyleable() {
        return R.styleable.ShapeView_shape_useLevel;
    }

    @Override
    public final int getShadowOffsetXStyleable() {
        return R.styleable.ShapeView_shape_shadowOffsetX;
    }

    @Override
    public final int getShadowOffsetYStyleable() {
        return R.styleable.ShapeView_shape_shadowOffsetY;
    }

    @Override
    public final int getInnerRadiusRatioStyleable() {
        return R.styleable.ShapeView_shape_innerRadiusRatio;
    }

    @Override
    public final int getThicknessRatioStyleable() {
        return R.styleable.ShapeView_shape_thicknessRatio;
    }

    @Override
    public final int getGradientRadiusStyleable() {
        return R.styleable.ShapeView_shape_gradientRadius;
    }

    /**
     * Gradient type plus start, center and end colour indexes. Getter order has no bearing on the
     * array, since each getter returns a named constant.
     */
    @Override
    public final int getGradientTypeStyleable() {
        return R.styleable.ShapeView_shape_gradientType;
    }

    @Override
    public final int getEndColorStyleable() {
        return R.styleable.ShapeView_shape_endColor;
    }

    @Override
    public final int getStartColorStyleable() {
        return R.styleable.ShapeView_shape_startColor;
    }

    @Override
    public final int getCenterColorStyleable() {
        return R.styleable.ShapeView_shape_centerColor;
    }

    @Override
    public final int getShadowSizeStyleable() {
        return R.styleable.ShapeView_shape_shadowSize;
    }

    @Override
    public final int getCenterYStyleable() {
        return R.styleable.ShapeView_shape_centerY;
    }

    @Override
    public final int getInnerRadiusStyleable() {
        return R.styleable.ShapeView_shape_innerRadius;
    }

    /**
     * The stroke has its own start, center and end colour indexes, separate from the fill gradient
     * ones.
     */
    @Override
    public final int getStrokeEndColorStyleable() {
        return R.styleable.ShapeView_shape_strokeEndColor;
    }

    @Override
    public final int getStrokeCenterColorStyleable() {
        return R.styleable.ShapeView_shape_strokeCenterColor;
    }

    @Override
    public final int getCenterXStyleable() {
        return R.styleable.ShapeView_shape_centerX;
    }

    @Override
    public final int getSolidColorStyleable() {
        // Plain solid colour index, distinct from the per-state solid colours earlier in the
        // class.
        return R.styleable.ShapeView_shape_solidColor;
    }

    @Override
    public final int getStrokeStartColorStyleable() {
        return R.styleable.ShapeView_shape_strokeStartColor;
    }

    @Override
    public final int getThicknessStyleable() {
        // Thickness index, kept separate from the thickness ratio index above.
        return R.styleable.ShapeView_shape_thickness;
    }
}
