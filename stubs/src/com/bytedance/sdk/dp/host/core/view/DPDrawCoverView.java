/* Stand-in for the content SDK's DPDrawCoverView (not served): the video cover, scaled to fill the
   page when the video is portrait and fitted when it is landscape. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DPDrawCoverView extends ImageView {
    public DPDrawCoverView(Context c) {
        this(c, null);
    }

    public DPDrawCoverView(Context c, AttributeSet a) {
        super(c, a);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setVideoSize(int width, int height) {
        setScaleType(width > 0 && height > 0 && width > height ? ScaleType.FIT_CENTER : ScaleType.CENTER_CROP);
    }
}
