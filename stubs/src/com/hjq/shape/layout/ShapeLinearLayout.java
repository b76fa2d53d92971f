/*
 * Stand-in for ShapeView (com.github.getActivity:ShapeView, not served): a LinearLayout whose background
 * is drawn from its shape_* attributes.
 */
package com.hjq.shape.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hjq.shape.R;

import unnamed.ShapeDrawableBuilder;

public class ShapeLinearLayout extends LinearLayout {
    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeLinearLayout);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, a, R.styleable.ShapeLinearLayout);
        a.recycle();
        if (shapeDrawableBuilder.buildBackgroundDrawable() != null) shapeDrawableBuilder.intoBackground();
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }}
