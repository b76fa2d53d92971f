/* Stand-in for the content SDK's DPLikeGuideView (not served): the "double tap to like" overlay;
   added to its parent for the set duration. */
package com.bytedance.sdk.dp.host.core.guide;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DPLikeGuideView extends FrameLayout {
    private long duration = 2500L;
    private ViewGroup parentView;

    public DPLikeGuideView(Context c) {
        super(c);
        setBackgroundColor(0x99000000);
        TextView text = new TextView(c);
        text.setTextColor(Color.WHITE);
        text.setText("双击屏幕，为喜欢的视频点赞");
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> dismiss());
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setParentView(ViewGroup parent) {
        parentView = parent;
    }

    public void show() {
        if (parentView == null || getParent() != null) {
            return;
        }
        parentView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(VISIBLE);
        postDelayed(this::dismiss, duration);
    }

    private void dismiss() {
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
