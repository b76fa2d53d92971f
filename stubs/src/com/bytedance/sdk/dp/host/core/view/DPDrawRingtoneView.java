/* Stand-in for the content SDK's DPDrawRingtoneView (not served): the ringtone title line of a
   live item. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DPDrawRingtoneView extends TextView {
    public DPDrawRingtoneView(Context c) {
        this(c, null);
    }

    public DPDrawRingtoneView(Context c, AttributeSet a) {
        super(c, a);
    }

    public void setShow(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
