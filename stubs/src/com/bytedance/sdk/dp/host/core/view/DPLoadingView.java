/* Stand-in for the content SDK's DPLoadingView (not served): a spinner with a "loading" line. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DPLoadingView extends LinearLayout {
    private final TextView text;

    public DPLoadingView(Context c) {
        this(c, null);
    }

    public DPLoadingView(Context c, AttributeSet a) {
        super(c, a);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(c));
        text = new TextView(c);
        text.setTextColor(Color.GRAY);
        text.setText("加载中…");
        addView(text);
    }

    public void setTextSize(int unit, float size) {
        text.setTextSize(unit, size);
    }
}
