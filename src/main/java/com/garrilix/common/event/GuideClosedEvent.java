package com.garrilix.common.event;

/**
 * A dialog in front of the home guide closed; whether the guide may run.
 */
public class GuideClosedEvent {
    private final boolean enabled;

    public GuideClosedEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
