package com.garrilix.common.bean.walk;

/**
 * Shows or hides the category titles of the home task list.
 */
public class HomeShowListTitleEvent {
    private final boolean show;

    public HomeShowListTitleEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
