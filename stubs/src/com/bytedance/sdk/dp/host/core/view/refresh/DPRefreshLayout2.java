/* Stand-in for the content SDK's DPRefreshLayout2 (not served): the refresh layout of the draw feed;
   also reports drags past the first and last page to a slide listener. */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class DPRefreshLayout2 extends DPRefreshLayout {
    private SlideListener slideListener;
    private boolean canSecondFloor;
    private boolean refreshFixedContent;

    public DPRefreshLayout2(Context c) {
        super(c);
    }

    public DPRefreshLayout2(Context c, AttributeSet a) {
        super(c, a);
    }

    public void setIsCanSecondFloor(boolean can) {
        canSecondFloor = can;
    }

    public void setRefreshFixedContent(boolean fixed) {
        refreshFixedContent = fixed;
    }

    public void setSlideListener(SlideListener listener) {
        slideListener = listener;
    }

    @Override
    protected void onEdgeDrag(boolean top) {
        if (slideListener == null) {
            return;
        }
        if (top) {
            slideListener.onSlideToTop();
        } else {
            slideListener.onSlideToBottom();
        }
    }

    public interface SlideListener {
        void onSlideToTop();

        void onSlideToBottom();
    }
}
