/* Stand-in for the content SDK's DPNewsRefreshView (not served): the news list's refresh header, a
   spinner on a background colour. */
package com.bytedance.sdk.dp.host.core.view.news;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class DPNewsRefreshView extends FrameLayout {
    public DPNewsRefreshView(Context c) {
        super(c);
        addView(new ProgressBar(c), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setBgColor(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }
}
