package com.garrilix.common.bean.walk;

/**
 * Asks the home to switch to one of its pages.
 */
public class HomeViewPageEvent {
    public static final int HOME_CCY_PAGE = 1;
    public static final int HOME_VIDEO_PAGE = 2;
    public static final int HOME_DT_PAGE = 3;
    public static final int HOME_HBQ_PAGE = 4;

    private final int page;

    public HomeViewPageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
