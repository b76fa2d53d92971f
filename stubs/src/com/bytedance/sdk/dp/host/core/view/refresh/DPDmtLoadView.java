/* Stand-in for the content SDK's DPDmtLoadView (not served): the spinner shown while loading more. */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class DPDmtLoadView extends FrameLayout {
    public DPDmtLoadView(Context c) {
        super(c);
        addView(new ProgressBar(c), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
