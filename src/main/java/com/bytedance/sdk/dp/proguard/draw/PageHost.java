package com.bytedance.sdk.dp.proguard.draw;

import android.view.ViewGroup;

/**
 * What a tab page (the draw feed inside a tab strip) asks of the page holding the tabs.
 */
public final class PageHost {
    private PageHost() {
    }

    public interface Host {
        TabHost getTabHost();

        void resetTabs();

        /** Whether the refresh header should stay empty. */
        boolean getEmptyView();

        /** How the page was entered, for analytics. */
        String getPageTag();
    }

    public interface TabHost {
        ViewGroup getTabsSlidingView();
    }
}
