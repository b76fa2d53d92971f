package com.garrilix.common.event;

/**
 * Asks the home guide to start.
 */
public class StartMainGuideEvent {
    private final boolean start;

    public StartMainGuideEvent(boolean start) {
        this.start = start;
    }
}
