/* Stand-in for the content SDK's DPTabPinnedLayout (not served): the user page's column of header,
   tab strip and pager. In this stand-in the header does not collapse, so the scroll listener only
   ever hears 0. */
package com.bytedance.sdk.dp.host.core.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DPTabPinnedLayout extends LinearLayout {
    private ScrollListener listener;

    public DPTabPinnedLayout(Context c) {
        this(c, null);
    }

    public DPTabPinnedLayout(Context c, AttributeSet a) {
        super(c, a);
        setOrientation(VERTICAL);
    }

    public void setScrollListener(ScrollListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onScroll(0);
        }
    }

    public interface ScrollListener {
        void onScroll(int dy);
    }
}
