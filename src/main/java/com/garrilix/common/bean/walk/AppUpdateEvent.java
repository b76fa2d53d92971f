package com.garrilix.common.bean.walk;

/**
 * Asks the home to check for a new app version.
 */
public class AppUpdateEvent {
    private final boolean update;
    private final String url;

    public AppUpdateEvent(boolean update, String url) {
        this.update = update;
        this.url = url;
    }
}
