package com.garrilix.common.event;

/**
 * Asks for the home guide to start over.
 */
public class GuideResetEvent {
    private final boolean reset;

    public GuideResetEvent(boolean reset) {
        this.reset = reset;
    }
}
