/* Stand-in for the content SDK's DPNewsLoadMoreView (not served): the footer shown while the news
   list loads more. */
package com.bytedance.sdk.dp.host.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DPNewsLoadMoreView extends LinearLayout {
    public DPNewsLoadMoreView(Context c) {
        super(c);
    }

    public DPNewsLoadMoreView(Context c, AttributeSet a) {
        super(c, a);
    }
}
