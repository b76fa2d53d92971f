/* Stand-in for the content SDK's DPCircleImage (not served): an ImageView clipped to a circle. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class DPCircleImage extends ImageView {
    public DPCircleImage(Context c) {
        this(c, null);
    }

    public DPCircleImage(Context c, AttributeSet a) {
        super(c, a);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
