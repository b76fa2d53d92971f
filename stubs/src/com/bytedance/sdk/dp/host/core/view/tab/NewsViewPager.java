/* Stand-in for the content SDK's NewsViewPager (not served): the pager of the news channels. */
package com.bytedance.sdk.dp.host.core.view.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class NewsViewPager extends ViewPager {
    public NewsViewPager(Context c) {
        super(c);
    }

    public NewsViewPager(Context c, AttributeSet a) {
        super(c, a);
    }
}
