/* Stand-in for the content SDK's DPNewsErrorView (not served): the news list's empty / no-network
   panel with a retry action. */
package com.bytedance.sdk.dp.host.core.view.news;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DPNewsErrorView extends FrameLayout {
    private final TextView tip;
    private boolean noDataMode;

    public DPNewsErrorView(Context c) {
        this(c, null);
    }

    public DPNewsErrorView(Context c, AttributeSet a) {
        super(c, a);
        tip = new TextView(c);
        tip.setTextColor(Color.GRAY);
        tip.setGravity(Gravity.CENTER);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTipText(String text) {
        tip.setText(text);
    }

    /** In no-data mode the panel says there is nothing; otherwise that the network failed. */
    public void setNoDataMode(boolean noData) {
        noDataMode = noData;
    }

    public void setRetryListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
