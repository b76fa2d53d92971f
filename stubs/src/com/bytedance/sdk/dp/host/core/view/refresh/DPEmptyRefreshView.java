/* Stand-in for the content SDK's DPEmptyRefreshView (not served): the refresh header of the draw
   feed: a spinner, or nothing while the host asks for an empty header. */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class DPEmptyRefreshView extends FrameLayout {
    private final ProgressBar spinner;

    public DPEmptyRefreshView(Context c) {
        super(c);
        spinner = new ProgressBar(c);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setEmptyStatus(boolean empty) {
        spinner.setVisibility(empty ? GONE : VISIBLE);
    }
}
