/* Stand-in for the content SDK's DPAuthorErrorView (not served): the author page's load-failed panel;
   a tap on it retries. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DPAuthorErrorView extends FrameLayout {
    public DPAuthorErrorView(Context c) {
        this(c, null);
    }

    public DPAuthorErrorView(Context c, AttributeSet a) {
        super(c, a);
        TextView tip = new TextView(c);
        tip.setText("加载失败，点击重试");
        tip.setTextColor(0x99FFFFFF);
        tip.setGravity(Gravity.CENTER);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
