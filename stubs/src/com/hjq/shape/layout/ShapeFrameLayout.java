/*
 * Stand-in for ShapeView (com.github.getActivity:ShapeView, not served): a FrameLayout whose background
 * is drawn from its shape_* attributes.
 */
package com.hjq.shape.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hjq.shape.R;

import unnamed.ShapeDrawableBuilder;

public class ShapeFrameLayout extends FrameLayout {
    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeFrameLayout(Context context) {
        this(context, null);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeFrameLayout);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, a, R.styleable.ShapeFrameLayout);
        a.recycle();
        if (shapeDrawableBuilder.buildBackgroundDrawable() != null) shapeDrawableBuilder.intoBackground();
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }}
