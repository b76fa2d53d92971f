package com.garrilix.common.event;

/**
 * Asks the walk home to refresh (after a sign-in).
 */
public class RefreshWalkEvent {
    private final boolean refresh;

    public RefreshWalkEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
