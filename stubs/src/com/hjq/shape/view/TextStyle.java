/*
 * Stand-in for ShapeView (com.github.getActivity:ShapeView, not served): the shape_text*
 * attributes of ShapeTextView and ShapeEditText: text colour per state and a gradient across the
 * text (the text outline attributes are not drawn).
 */
package com.hjq.shape.view;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import com.hjq.shape.R;

final class TextStyle {
    private static final int UNSET = Integer.MIN_VALUE;

    private final int[] gradientColors;
    private final boolean gradientVertical;

    TextStyle(TextView view, TypedArray a, int[] styleable) {
        int color = color(a, styleable, R.attr.shape_textColor);
        int pressed = color(a, styleable, R.attr.shape_textPressedColor);
        int disabled = color(a, styleable, R.attr.shape_textDisabledColor);
        int focused = color(a, styleable, R.attr.shape_textFocusedColor);
        int selected = color(a, styleable, R.attr.shape_textSelectedColor);
        if (color != UNSET || pressed != UNSET || disabled != UNSET || focused != UNSET || selected != UNSET) {
            int base = color != UNSET ? color : view.getCurrentTextColor();
            view.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_enabled},
                            {android.R.attr.state_focused}, {android.R.attr.state_selected}, {}},
                    new int[]{or(pressed, base), or(disabled, base), or(focused, base), or(selected, base), base}));
        }
        int start = color(a, styleable, R.attr.shape_textStartColor);
        int center = color(a, styleable, R.attr.shape_textCenterColor);
        int end = color(a, styleable, R.attr.shape_textEndColor);
        gradientColors = start == UNSET || end == UNSET ? null
                : center == UNSET ? new int[]{start, end} : new int[]{start, center, end};
        gradientVertical = a.getInt(index(styleable, R.attr.shape_textGradientOrientation), 0) == 1;
    }

    /** Sets the gradient shader for the size the view now has. */
    void applyGradient(TextView view) {
        if (gradientColors == null || view.getWidth() == 0) return;
        Shader shader = gradientVertical
                ? new LinearGradient(0, 0, 0, view.getHeight(), gradientColors, null, Shader.TileMode.CLAMP)
                : new LinearGradient(0, 0, view.getWidth(), 0, gradientColors, null, Shader.TileMode.CLAMP);
        view.getPaint().setShader(shader);
    }

    private static int or(int color, int fallback) {
        return color != UNSET ? color : fallback;
    }

    private static int color(TypedArray a, int[] styleable, int attr) {
        int index = index(styleable, attr);
        return index >= 0 && a.hasValue(index) ? a.getColor(index, 0) : UNSET;
    }

    private static int index(int[] styleable, int attr) {
        for (int i = 0; i < styleable.length; i++) {
            if (styleable[i] == attr) return i;
        }
        return -1;
    }
}
