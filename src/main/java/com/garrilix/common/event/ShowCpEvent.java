package com.garrilix.common.event;

/**
 * The interstitial ad closed or failed, so the next thing may show.
 */
public class ShowCpEvent {
    private final boolean show;

    public ShowCpEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
