/* Stand-in for the content SDK's DPRoundImageView (not served): an ImageView with rounded corners
   (radius in dp, for all corners or corner by corner). */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bytedance.sdk.dp.utils.DensityUtils;

public class DPRoundImageView extends ImageView {
    private int radiusPx;
    private final float[] corners = new float[8];

    public DPRoundImageView(Context c) {
        this(c, null);
    }

    public DPRoundImageView(Context c, AttributeSet a) {
        super(c, a);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
            }
        });
        setClipToOutline(true);
    }

    public void setCornerRadius(int dp) {
        radiusPx = DensityUtils.dp2px(dp);
        invalidateOutline();
    }

    /** Corner radii in dp, one corner at a time: the view is then clipped to those corners. */
    public void setCornerTopLeftRadius(int dp) {
        setCorner(0, dp);
    }

    public void setCornerTopRightRadius(int dp) {
        setCorner(2, dp);
    }

    public void setCornerBottomRightRadius(int dp) {
        setCorner(4, dp);
    }

    public void setCornerBottomLeftRadius(int dp) {
        setCorner(6, dp);
    }

    private void setCorner(int index, int dp) {
        corners[index] = corners[index + 1] = DensityUtils.dp2px(dp);
        setClipToOutline(false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!getClipToOutline()) {
            Path path = new Path();
            path.addRoundRect(0, 0, getWidth(), getHeight(), corners, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
