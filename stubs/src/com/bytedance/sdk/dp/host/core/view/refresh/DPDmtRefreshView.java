/* Stand-in for the content SDK's DPDmtRefreshView (not served): the spinner shown while refreshing. */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class DPDmtRefreshView extends FrameLayout {
    public DPDmtRefreshView(Context c) {
        super(c);
        addView(new ProgressBar(c), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
