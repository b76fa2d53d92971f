/*
 * Supplies the attribute positions for ShapeEditText that are requested through ShapeAttrIndexes
 * and EditTextAttrIndexes. Each getter returns a constant from the generated R.styleable table,
 * which is an index into the ShapeEditText attribute array. Its result therefore only means
 * something when used with a TypedArray obtained for that same array. The class holds no fields,
 * so one instance can serve any number of callers.
 */
package unnamed;

import com.hjq.shape.R;

/**
 *    desc   : ShapeEditText 的属性索引实现类
 */
public final class ShapeEditTextAttrs implements ShapeAttrIndexes, EditTextAttrIndexes {

    @Override
    public int getInnerRadiusRatioIndex() {
        // The ratio and the absolute inner radius from getInnerRadiusIndex are separate attributes
        // with separate indexes.
        return R.styleable.ShapeEditText_shape_innerRadiusRatio;
    }

    @Override
    public int getStrokeEndColorIndex() {
        // Stroke gradient colors have three indexes: strokeStartColor, strokeCenterColor and
        // strokeEndColor.
        return R.styleable.ShapeEditText_shape_strokeEndColor;
    }

    @Override
    public int getTextDisabledColorIndex() {
        // Text colors have five indexes: the base textColor plus disabled, pressed, focused and
        // selected states.
        return R.styleable.ShapeEditText_shape_textDisabledColor;
    }

    @Override
    public int getTopRightRadiusIndex() {
        // One of four per-corner radius indexes (topLeft, topRight, bottomLeft, bottomRight), all
        // separate from the shared getRadiusIndex entry.
        return R.styleable.ShapeEditText_shape_topRightRadius;
    }

    @Override
    public int getStrokeFocusedColorIndex() {
        // Stroke colors also have five indexes: the base strokeColor plus focused, disabled,
        // pressed and selected states.
        return R.styleable.ShapeEditText_shape_strokeFocusedColor;
    }

    @Override
    public int getEndColorIndex() {
        return R.styleable.ShapeEditText_shape_endColor;
    }

    @Override
    public int getShadowSizeIndex() {
        // Shadow has four indexes in this class: size, color and the X and Y offsets.
        return R.styleable.ShapeEditText_shape_shadowSize;
    }

    @Override
    public int getShapeIndex() {
        // The only constant here without a suffix after ShapeEditText_shape; every other getter
        // names a shape_ attribute.
        return R.styleable.ShapeEditText_shape;
    }

    @Override
    public int getStartColorIndex() {
        // Fill, stroke and text each get their own start, center and end color index, so the three
        // gradients are read independently.
        return R.styleable.ShapeEditText_shape_startColor;
    }

    @Override
    public int getHeightIndex() {
        return R.styleable.ShapeEditText_shape_height;
    }

    @Override
    public int getSolidFocusedColorIndex() {
        // Solid fill colors mirror the stroke set: solidColor plus focused, pressed, disabled and
        // selected.
        return R.styleable.ShapeEditText_shape_solidFocusedColor;
    }

    @Override
    public int getBottomRightRadiusIndex() {
        return R.styleable.ShapeEditText_shape_bottomRightRadius;
    }

    @Override
    public int getTopLeftRadiusIndex() {
        return R.styleable.ShapeEditText_shape_topLeftRadius;
    }

    @Override
    public int getTextStrokeColorIndex() {
        // Text stroke color and text stroke size are separate from the shape stroke color and
        // width entries.
        return R.styleable.ShapeEditText_shape_textStrokeColor;
    }

    @Override
    public int getThicknessIndex() {
        return R.styleable.ShapeEditText_shape_thickness;
    }

    @Override
    public int getTextEndColorIndex() {
        return R.styleable.ShapeEditText_shape_textEndColor;
    }

    @Override
    public int getStrokeDisabledColorIndex() {
        return R.styleable.ShapeEditText_shape_strokeDisabledColor;
    }

    @Override
    public int getGradientTypeIndex() {
        return R.styleable.ShapeEditText_shape_gradientType;
    }

    @Override
    public int getTextPressedColorIndex() {
        return R.styleable.ShapeEditText_shape_textPressedColor;
    }

    @Override
    public int getStrokeSelectedColorIndex() {
        return R.styleable.ShapeEditText_shape_strokeSelectedColor;
    }

    @Override
    public int getCenterXIndex() {
        return R.styleable.ShapeEditText_shape_centerX;
    }

    @Override
    public int getTextFocusedColorIndex() {
        return R.styleable.ShapeEditText_shape_textFocusedColor;
    }

    @Override
    public int getSolidColorIndex() {
        return R.styleable.ShapeEditText_shape_solidColor;
    }

    @Override
    public int getGradientRadiusIndex() {
        return R.styleable.ShapeEditText_shape_gradientRadius;
    }

    @Override
    public int getInnerRadiusIndex() {
        return R.styleable.ShapeEditText_shape_innerRadius;
    }

    @Override
    public int getTextStrokeSizeIndex() {
        return R.styleable.ShapeEditText_shape_textStrokeSize;
    }

    @Override
    public int getStrokeStartColorIndex() {
        return R.styleable.ShapeEditText_shape_strokeStartColor;
    }

    @Override
    public int getTextStartColorIndex() {
        return R.styleable.ShapeEditText_shape_textStartColor;
    }

    @Override
    public int getTextColorIndex() {
        return R.styleable.ShapeEditText_shape_textColor;
    }

    @Override
    public int getAngleIndex() {
        return R.styleable.ShapeEditText_shape_angle;
    }

    @Override
    public int getStrokeCenterColorIndex() {
        return R.styleable.ShapeEditText_shape_strokeCenterColor;
    }

    @Override
    public int getThicknessRatioIndex() {
        return R.styleable.ShapeEditText_shape_thicknessRatio;
    }

    @Override
    public int getStrokeColorIndex() {
        return R.styleable.ShapeEditText_shape_strokeColor;
    }

    @Override
    public int getTextCenterColorIndex() {
        return R.styleable.ShapeEditText_shape_textCenterColor;
    }

    @Override
    public int getStrokePressedColorIndex() {
        return R.styleable.ShapeEditText_shape_strokePressedColor;
    }

    @Override
    public int getSolidPressedColorIndex() {
        return R.styleable.ShapeEditText_shape_solidPressedColor;
    }

    @Override
    public int getShadowOffsetYIndex() {
        return R.styleable.ShapeEditText_shape_shadowOffsetY;
    }

    @Override
    public int getDashGapIndex() {
        // Dash gap and dash width, from getDashWidthIndex, are separate indexes that are looked up
        // independently.
        return R.styleable.ShapeEditText_shape_dashGap;
    }

    @Override
    public int getRadiusIndex() {
        return R.styleable.ShapeEditText_shape_radius;
    }

    @Override
    public int getSolidDisabledColorIndex() {
        return R.styleable.ShapeEditText_shape_solidDisabledColor;
    }

    @Override
    public int getTextGradientOrientationIndex() {
        return R.styleable.ShapeEditText_shape_textGradientOrientation;
    }

    @Override
    public int getCenterColorIndex() {
        return R.styleable.ShapeEditText_shape_centerColor;
    }

    @Override
    public int getUseLevelIndex() {
        return R.styleable.ShapeEditText_shape_useLevel;
    }

    @Override
    public int getCenterYIndex() {
        return R.styleable.ShapeEditText_shape_centerY;
    }

    @Override
    public int getShadowOffsetXIndex() {
        return R.styleable.ShapeEditText_shape_shadowOffsetX;
    }

    @Override
    public int getShadowColorIndex() {
        return R.styleable.ShapeEditText_shape_shadowColor;
    }

    @Override
    public int getSolidSelectedColorIndex() {
        return R.styleable.ShapeEditText_shape_solidSelectedColor;
    }

    @Override
    public int getStrokeWidthIndex() {
        return R.styleable.ShapeEditText_shape_strokeWidth;
    }

    @Override
    public int getTextSelectedColorIndex() {
        return R.styleable.ShapeEditText_shape_textSelectedColor;
    }

    @Override
    public int getBottomLeftRadiusIndex() {
        return R.styleable.ShapeEditText_shape_bottomLeftRadius;
    }

    @Override
    public int getWidthIndex() {
        return R.styleable.ShapeEditText_shape_width;
    }

    @Override
    public int getDashWidthIndex() {
        // Method order has no effect, because each getter returns only its own fixed constant.
        return R.styleable.ShapeEditText_shape_dashWidth;
    }
}
