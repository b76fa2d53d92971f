/* Stand-in for the content SDK's DPDrawFollowSuccLayout (not served): the "followed, see the author"
   bar above a video's controls; BAR_HEIGHT is its height in px. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.utils.DensityUtils;

public class DPDrawFollowSuccLayout extends FrameLayout {
    public static final int BAR_HEIGHT = DensityUtils.dp2px(40);

    public DPDrawFollowSuccLayout(Context c) {
        this(c, null);
    }

    public DPDrawFollowSuccLayout(Context c, AttributeSet a) {
        super(c, a);
        TextView text = new TextView(c);
        text.setTextColor(Color.WHITE);
        text.setText("关注成功，去看看作者的作品");
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }
}
