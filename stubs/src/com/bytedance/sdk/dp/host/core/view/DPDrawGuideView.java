/* Stand-in for the content SDK's DPDrawGuideView (not served): the first-use "swipe up for more"
   overlay; a tap or 3 s removes it and reports the end. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DPDrawGuideView extends FrameLayout {
    private Listener listener;

    public DPDrawGuideView(Context c) {
        this(c, null);
    }

    public DPDrawGuideView(Context c, AttributeSet a) {
        super(c, a);
        setBackgroundColor(0x99000000);
        TextView text = new TextView(c);
        text.setTextColor(Color.WHITE);
        text.setText("上滑查看更多视频");
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> finish());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(boolean autoDismiss, ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (autoDismiss) {
            postDelayed(this::finish, 3000);
        }
    }

    private void finish() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    public interface Listener {
        void onFinish();
    }
}
