/* Stand-in for the content SDK's DPDmtLoadingLayout (not served): a centred progress spinner. */
package com.bytedance.sdk.dp.host.core.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class DPDmtLoadingLayout extends FrameLayout {
    public DPDmtLoadingLayout(Context c) {
        this(c, null);
    }

    public DPDmtLoadingLayout(Context c, AttributeSet a) {
        super(c, a);
        addView(new ProgressBar(c), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
