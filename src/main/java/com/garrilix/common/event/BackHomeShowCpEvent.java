package com.garrilix.common.event;

/**
 * Whether to show the interstitial ad on coming back to the home.
 */
public class BackHomeShowCpEvent {
    private final boolean show;

    public BackHomeShowCpEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
