/*
 * Stand-in for ShapeView (com.github.getActivity:ShapeView, not served): an EditText whose background
 * is drawn from its shape_* attributes, with its text colours from shape_text*.
 */
package com.hjq.shape.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.hjq.shape.R;

import unnamed.ShapeDrawableBuilder;

public class ShapeEditText extends AppCompatEditText {
    private final ShapeDrawableBuilder shapeDrawableBuilder;
    private final TextStyle textStyle;

    public ShapeEditText(Context context) {
        this(context, null);
    }

    public ShapeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ShapeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeEditText);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, a, R.styleable.ShapeEditText);
        textStyle = new TextStyle(this, a, R.styleable.ShapeEditText);
        a.recycle();
        if (shapeDrawableBuilder.buildBackgroundDrawable() != null) shapeDrawableBuilder.intoBackground();
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        textStyle.applyGradient(this);
    }
}
