/*
 * Stand-in for ShapeView's drawable builder (com.github.getActivity:ShapeView, not served), in the
 * package the app's callers import it from. It reads a shape view's shape_* attributes and draws
 * them as the view's background: rectangle/oval/line/ring, solid colour or gradient (linear,
 * radial, sweep), corner radii, stroke (plain or dashed; a gradient stroke in its start colour) and
 * per-state colours (pressed, disabled, focused, selected). Shadows are not drawn.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.hjq.shape.R;

public final class ShapeDrawableBuilder {
    private static final int UNSET = Integer.MIN_VALUE;

    private final View view;
    private int shape = GradientDrawable.RECTANGLE;
    private int width = -1;
    private int height = -1;
    private float radius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private int solidColor = UNSET;
    private int solidPressedColor = UNSET;
    private int solidDisabledColor = UNSET;
    private int solidFocusedColor = UNSET;
    private int solidSelectedColor = UNSET;
    private int[] solidGradientColors;
    private int gradientType = GradientDrawable.LINEAR_GRADIENT;
    private int angle;
    private float centerX = 0.5f;
    private float centerY = 0.5f;
    private float gradientRadius;
    private int strokeColor = UNSET;
    private int strokePressedColor = UNSET;
    private int strokeDisabledColor = UNSET;
    private int strokeFocusedColor = UNSET;
    private int strokeSelectedColor = UNSET;
    private int[] strokeGradientColors;
    private int strokeWidth;
    private float dashWidth;
    private float dashGap;
    private int innerRadius = -1;
    private float innerRadiusRatio = 3f;
    private int thickness = -1;
    private float thicknessRatio = 9f;
    private boolean useLevel;

    /**
     * Reads the shape_* attributes of a view from a TypedArray obtained with the view's own
     * styleable array; each attribute is found in that array by its id.
     */
    public ShapeDrawableBuilder(View view, TypedArray a, int[] styleable) {
        this.view = view;
        if (a == null) return;
        shape = a.getInt(index(styleable, R.attr.shape), shape);
        width = a.getDimensionPixelSize(index(styleable, R.attr.shape_width), width);
        height = a.getDimensionPixelSize(index(styleable, R.attr.shape_height), height);
        radius = a.getDimension(index(styleable, R.attr.shape_radius), 0);
        topLeftRadius = a.getDimension(index(styleable, R.attr.shape_topLeftRadius), radius);
        topRightRadius = a.getDimension(index(styleable, R.attr.shape_topRightRadius), radius);
        bottomLeftRadius = a.getDimension(index(styleable, R.attr.shape_bottomLeftRadius), radius);
        bottomRightRadius = a.getDimension(index(styleable, R.attr.shape_bottomRightRadius), radius);
        solidColor = color(a, styleable, R.attr.shape_solidColor);
        solidPressedColor = color(a, styleable, R.attr.shape_solidPressedColor);
        solidDisabledColor = color(a, styleable, R.attr.shape_solidDisabledColor);
        solidFocusedColor = color(a, styleable, R.attr.shape_solidFocusedColor);
        solidSelectedColor = color(a, styleable, R.attr.shape_solidSelectedColor);
        solidGradientColors = colors(color(a, styleable, R.attr.shape_startColor),
                color(a, styleable, R.attr.shape_centerColor), color(a, styleable, R.attr.shape_endColor));
        gradientType = a.getInt(index(styleable, R.attr.shape_gradientType), gradientType);
        angle = a.getInt(index(styleable, R.attr.shape_angle), 0);
        centerX = a.getFloat(index(styleable, R.attr.shape_centerX), centerX);
        centerY = a.getFloat(index(styleable, R.attr.shape_centerY), centerY);
        gradientRadius = a.getDimension(index(styleable, R.attr.shape_gradientRadius), 0);
        strokeColor = color(a, styleable, R.attr.shape_strokeColor);
        strokePressedColor = color(a, styleable, R.attr.shape_strokePressedColor);
        strokeDisabledColor = color(a, styleable, R.attr.shape_strokeDisabledColor);
        strokeFocusedColor = color(a, styleable, R.attr.shape_strokeFocusedColor);
        strokeSelectedColor = color(a, styleable, R.attr.shape_strokeSelectedColor);
        strokeGradientColors = colors(color(a, styleable, R.attr.shape_strokeStartColor),
                color(a, styleable, R.attr.shape_strokeCenterColor), color(a, styleable, R.attr.shape_strokeEndColor));
        strokeWidth = a.getDimensionPixelSize(index(styleable, R.attr.shape_strokeWidth), 0);
        dashWidth = a.getDimension(index(styleable, R.attr.shape_dashWidth), 0);
        dashGap = a.getDimension(index(styleable, R.attr.shape_dashGap), 0);
        innerRadius = a.getDimensionPixelSize(index(styleable, R.attr.shape_innerRadius), innerRadius);
        innerRadiusRatio = a.getFloat(index(styleable, R.attr.shape_innerRadiusRatio), innerRadiusRatio);
        thickness = a.getDimensionPixelSize(index(styleable, R.attr.shape_thickness), thickness);
        thicknessRatio = a.getFloat(index(styleable, R.attr.shape_thicknessRatio), thicknessRatio);
        useLevel = a.getBoolean(index(styleable, R.attr.shape_useLevel), false);
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        solidGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int endColor) {
        solidGradientColors = new int[]{startColor, endColor};
        return this;
    }

    /** Applies the current settings as the view's background. */
    public void intoBackground() {
        view.setBackground(buildBackgroundDrawable());
    }

    /** The background these settings describe, or null when they draw nothing. */
    public Drawable buildBackgroundDrawable() {
        boolean hasStates = solidPressedColor != UNSET || solidDisabledColor != UNSET
                || solidFocusedColor != UNSET || solidSelectedColor != UNSET || strokePressedColor != UNSET
                || strokeDisabledColor != UNSET || strokeFocusedColor != UNSET || strokeSelectedColor != UNSET;
        if (solidColor == UNSET && solidGradientColors == null && strokeWidth == 0 && !hasStates) return null;
        if (!hasStates) return build(solidColor, strokeColor);
        StateListDrawable states = new StateListDrawable();
        if (solidPressedColor != UNSET || strokePressedColor != UNSET) {
            states.addState(new int[]{android.R.attr.state_pressed}, build(or(solidPressedColor, solidColor), or(strokePressedColor, strokeColor)));
        }
        if (solidDisabledColor != UNSET || strokeDisabledColor != UNSET) {
            states.addState(new int[]{-android.R.attr.state_enabled}, build(or(solidDisabledColor, solidColor), or(strokeDisabledColor, strokeColor)));
        }
        if (solidFocusedColor != UNSET || strokeFocusedColor != UNSET) {
            states.addState(new int[]{android.R.attr.state_focused}, build(or(solidFocusedColor, solidColor), or(strokeFocusedColor, strokeColor)));
        }
        if (solidSelectedColor != UNSET || strokeSelectedColor != UNSET) {
            states.addState(new int[]{android.R.attr.state_selected}, build(or(solidSelectedColor, solidColor), or(strokeSelectedColor, strokeColor)));
        }
        states.addState(new int[]{}, build(solidColor, strokeColor));
        return states;
    }

    private GradientDrawable build(int solid, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setSize(width, height);
        if (shape == GradientDrawable.RING) {
            drawable.setInnerRadius(innerRadius);
            drawable.setInnerRadiusRatio(innerRadiusRatio);
            drawable.setThickness(thickness);
            drawable.setThicknessRatio(thicknessRatio);
        }
        if (shape == GradientDrawable.RECTANGLE) {
            if (topLeftRadius == topRightRadius && topLeftRadius == bottomLeftRadius && topLeftRadius == bottomRightRadius) {
                drawable.setCornerRadius(topLeftRadius);
            } else {
                drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }
        }
        if (solidGradientColors != null && solid == solidColor) {
            drawable.setColors(solidGradientColors);
            drawable.setGradientType(gradientType);
            drawable.setOrientation(orientation(angle));
            drawable.setGradientCenter(centerX, centerY);
            if (gradientRadius > 0) drawable.setGradientRadius(gradientRadius);
        } else if (solid != UNSET) {
            drawable.setColor(solid);
        }
        drawable.setUseLevel(useLevel);
        if (strokeWidth > 0) {
            if (strokeGradientColors != null && stroke == strokeColor) {
                drawable.setStroke(strokeWidth, strokeGradientColors[0], dashWidth, dashGap);
            } else if (stroke != UNSET) {
                drawable.setStroke(strokeWidth, stroke, dashWidth, dashGap);
            }
        }
        return drawable;
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        switch (((angle % 360) + 360) % 360) {
            case 45: return GradientDrawable.Orientation.BL_TR;
            case 90: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135: return GradientDrawable.Orientation.BR_TL;
            case 180: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225: return GradientDrawable.Orientation.TR_BL;
            case 270: return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315: return GradientDrawable.Orientation.TL_BR;
            default: return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    private static int or(int color, int fallback) {
        return color != UNSET ? color : fallback;
    }

    /** Start, centre and end colours as a gradient, or null when start or end is missing. */
    private static int[] colors(int start, int center, int end) {
        if (start == UNSET || end == UNSET) return null;
        return center == UNSET ? new int[]{start, end} : new int[]{start, center, end};
    }

    private static int color(TypedArray a, int[] styleable, int attr) {
        int index = index(styleable, attr);
        return index >= 0 && a.hasValue(index) ? a.getColor(index, 0) : UNSET;
    }

    /** Position of attr in styleable, or -1 (which TypedArray answers with the default). */
    static int index(int[] styleable, int attr) {
        for (int i = 0; i < styleable.length; i++) {
            if (styleable[i] == attr) return i;
        }
        return -1;
    }
}
