/*
 * Answers each ShapeAttrIndexes query with the position of that attribute inside the
 * ShapeLinearLayout attribute array of the shape library's generated R class. Every method is a
 * single lookup with no state, so the class is only a table of constants. The values are indices
 * into that declare-styleable array, not resource ids, so they are only meaningful with a
 * TypedArray obtained using R.styleable.ShapeLinearLayout; using them with another view's array
 * would read unrelated attributes.
 */
package unnamed;

import com.hjq.shape.R;

public final class ShapeLinearLayoutAttrs implements ShapeAttrIndexes {
    /**
     * innerRadius, innerRadiusRatio, thickness, thicknessRatio and useLevel below carry the same
     * names as the ring attributes of Android's shape drawable XML.
     */
    @Override
    public int getInnerRadiusRatio() {
        return R.styleable.ShapeLinearLayout_shape_innerRadiusRatio;
    }

    @Override
    public int getStrokeEndColor() {
        return R.styleable.ShapeLinearLayout_shape_strokeEndColor;
    }

    /**
     * One of four per-corner radius indices; getRadius further down gives the index of the single
     * radius attribute that is separate from these.
     */
    @Override
    public int getTopRightRadius() {
        return R.styleable.ShapeLinearLayout_shape_topRightRadius;
    }

    /**
     * The stroke colour has state variants for focused, pressed, selected and disabled, and the
     * solid colour has the same four; each has its own index.
     */
    @Override
    public int getStrokeFocusedColor() {
        return R.styleable.ShapeLinearLayout_shape_strokeFocusedColor;
    }

    /**
     * Gradient colours come as start, center and end, each a separate index, alongside
     * gradientType, angle, centerX, centerY and gradientRadius.
     */
    @Override
    public int getEndColor() {
        return R.styleable.ShapeLinearLayout_shape_endColor;
    }

    /**
     * Shadow is described by four attributes: size, colour and the X and Y offsets.
     */
    @Override
    public int getShadowSize() {
        return R.styleable.ShapeLinearLayout_shape_shadowSize;
    }

    /**
     * By the R naming rule the attribute here is called plain shape, while every other entry names
     * an attribute carrying the shape_ prefix.
     */
    @Override
    public int getShape() {
        return R.styleable.ShapeLinearLayout_shape;
    }

    @Override
    public int getStartColor() {
        return R.styleable.ShapeLinearLayout_shape_startColor;
    }

    @Override
    public int getHeight() {
        return R.styleable.ShapeLinearLayout_shape_height;
    }

    @Override
    public int getSolidFocusedColor() {
        return R.styleable.ShapeLinearLayout_shape_solidFocusedColor;
    }

    @Override
    public int getBottomRightRadius() {
        return R.styleable.ShapeLinearLayout_shape_bottomRightRadius;
    }

    @Override
    public int getTopLeftRadius() {
        return R.styleable.ShapeLinearLayout_shape_topLeftRadius;
    }

    @Override
    public int getThickness() {
        return R.styleable.ShapeLinearLayout_shape_thickness;
    }

    @Override
    public int getStrokeDisabledColor() {
        return R.styleable.ShapeLinearLayout_shape_strokeDisabledColor;
    }

    @Override
    public int getGradientType() {
        return R.styleable.ShapeLinearLayout_shape_gradientType;
    }

    @Override
    public int getStrokeSelectedColor() {
        return R.styleable.ShapeLinearLayout_shape_strokeSelectedColor;
    }

    @Override
    public int getCenterX() {
        return R.styleable.ShapeLinearLayout_shape_centerX;
    }

    @Override
    public int getSolidColor() {
        return R.styleable.ShapeLinearLayout_shape_solidColor;
    }

    @Override
    public int getGradientRadius() {
        return R.styleable.ShapeLinearLayout_shape_gradientRadius;
    }

    @Override
    public int getInnerRadius() {
        return R.styleable.ShapeLinearLayout_shape_innerRadius;
    }

    /**
     * The stroke has its own start, center and end colour indices, separate from the fill
     * gradient's.
     */
    @Override
    public int getStrokeStartColor() {
        return R.styleable.ShapeLinearLayout_shape_strokeStartColor;
    }

    @Override
    public int getAngle() {
        return R.styleable.ShapeLinearLayout_shape_angle;
    }

    @Override
    public int getStrokeCenterColor() {
        return R.styleable.ShapeLinearLayout_shape_strokeCenterColor;
    }

    @Override
    public int getThicknessRatio() {
        return R.styleable.ShapeLinearLayout_shape_thicknessRatio;
    }

    @Override
    public int getStrokeColor() {
        return R.styleable.ShapeLinearLayout_shape_strokeColor;
    }

    @Override
    public int getStrokePressedColor() {
        return R.styleable.ShapeLinearLayout_shape_strokePressedColor;
    }

    @Override
    public int getSolidPressedColor() {
        return R.styleable.ShapeLinearLayout_shape_solidPressedColor;
    }

    @Override
    public int getShadowOffsetY() {
        return R.styleable.ShapeLinearLayout_shape_shadowOffsetY;
    }

    /**
     * Dash gap and dash width are paired indices for a dashed stroke.
     */
    @Override
    public int getDashGap() {
        return R.styleable.ShapeLinearLayout_shape_dashGap;
    }

    @Override
    public int getRadius() {
        return R.styleable.ShapeLinearLayout_shape_radius;
    }

    @Override
    public int getSolidDisabledColor() {
        return R.styleable.ShapeLinearLayout_shape_solidDisabledColor;
    }

    @Override
    public int getCenterColor() {
        return R.styleable.ShapeLinearLayout_shape_centerColor;
    }

    @Override
    public int getUseLevel() {
        return R.styleable.ShapeLinearLayout_shape_useLevel;
    }

    @Override
    public int getCenterY() {
        return R.styleable.ShapeLinearLayout_shape_centerY;
    }

    @Override
    public int getShadowOffsetX() {
        return R.styleable.ShapeLinearLayout_shape_shadowOffsetX;
    }

    @Override
    public int getShadowColor() {
        return R.styleable.ShapeLinearLayout_shape_shadowColor;
    }

    @Override
    public int getSolidSelectedColor() {
        return R.styleable.ShapeLinearLayout_shape_solidSelectedColor;
    }

    @Override
    public int getStrokeWidth() {
        return R.styleable.ShapeLinearLayout_shape_strokeWidth;
    }

    @Override
    public int getBottomLeftRadius() {
        return R.styleable.ShapeLinearLayout_shape_bottomLeftRadius;
    }

    /**
     * Width and height are indices of the shape's size attributes, distinct from the view's own
     * layout size.
     */
    @Override
    public int getWidth() {
        return R.styleable.ShapeLinearLayout_shape_width;
    }

    @Override
    public int getDashWidth() {
        return R.styleable.ShapeLinearLayout_shape_dashWidth;
    }

}
