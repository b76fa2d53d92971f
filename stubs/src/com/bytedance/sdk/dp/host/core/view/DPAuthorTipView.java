/* Stand-in for the content SDK's DPAuthorTipView (not served): one figure of the author header, a
   value over its label ("1.2w" over "粉丝"). */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DPAuthorTipView extends LinearLayout {
    private final TextView value;
    private final TextView label;

    public DPAuthorTipView(Context c) {
        this(c, null);
    }

    public DPAuthorTipView(Context c, AttributeSet a) {
        super(c, a);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        value = new TextView(c);
        value.setTextColor(Color.WHITE);
        value.setTextSize(16);
        value.setTypeface(Typeface.DEFAULT_BOLD);
        label = new TextView(c);
        label.setTextColor(0x99FFFFFF);
        label.setTextSize(12);
        addView(value);
        addView(label);
    }

    public void setTip(String label, String value) {
        this.label.setText(label);
        this.value.setText(value);
    }
}
