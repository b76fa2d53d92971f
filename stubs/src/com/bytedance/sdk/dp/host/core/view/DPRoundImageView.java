/* Stand-in for the content SDK's DPRoundImageView (not served): an ImageView with rounded corners
   (radius in dp). */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bytedance.sdk.dp.utils.DensityUtils;

public class DPRoundImageView extends ImageView {
    private int radiusPx;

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
}
