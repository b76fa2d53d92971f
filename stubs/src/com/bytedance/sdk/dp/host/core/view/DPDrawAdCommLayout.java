/* Stand-in for the content SDK's DPDrawAdCommLayout (not served): the bottom strip over an ad page,
   kept above the bottom offset (dp) the host asks for. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.utils.DensityUtils;

public class DPDrawAdCommLayout extends FrameLayout {
    private Object clickDrawListener;

    public DPDrawAdCommLayout(Context c) {
        super(c);
    }

    public DPDrawAdCommLayout(Context c, AttributeSet a) {
        super(c, a);
    }

    public void setClickDrawListener(Object listener) {
        clickDrawListener = listener;
    }

    public void setBottomOffset(int dp) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), DensityUtils.dp2px(Math.max(dp, 0)));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void reset() {
        setVisibility(GONE);
        clickDrawListener = null;
    }
}
