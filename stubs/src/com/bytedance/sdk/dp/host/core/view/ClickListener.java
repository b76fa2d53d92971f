/* Stand-in for the content SDK's ClickListener (not served): a click listener that ignores a second
   click within 500 ms and hands valid clicks to onValidClick. */
package com.bytedance.sdk.dp.host.core.view;

import android.view.View;

public abstract class ClickListener implements View.OnClickListener {
    private long lastClick;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick < 500) {
            return;
        }
        lastClick = now;
        onValidClick();
    }

    protected void onValidClick() {
    }
}
