package com.garrilix.common.event;

/**
 * The sign-in calendar reminder was added or removed.
 */
public class SignCalendarRemindEvent {
    private final boolean added;

    public SignCalendarRemindEvent(boolean added) {
        this.added = added;
    }

    public boolean isAdded() {
        return added;
    }
}
