/*
 * Carries one flag, set once when constructed and read back through isClose.
 */
package com.garrilix.common.event;

/**
 * The phone check screen closed.
 */
public class CloseMessageAuthEvent {
    private final boolean close;

    public CloseMessageAuthEvent(boolean close) {
        this.close = close;
    }

    public boolean isClose() {
        return close;
    }
}
