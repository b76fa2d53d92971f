/* Stand-in for the content SDK's TabItem (not served): one tab of a tab pager. */
package com.bytedance.sdk.dp.host.core.view.tab;

public class TabItem {
    private final NewsPagerSlidingTab.TabInfo tabInfo;

    public TabItem(NewsPagerSlidingTab.TabInfo tabInfo) {
        this.tabInfo = tabInfo;
    }

    public NewsPagerSlidingTab.TabInfo getTabInfo() {
        return tabInfo;
    }
}
