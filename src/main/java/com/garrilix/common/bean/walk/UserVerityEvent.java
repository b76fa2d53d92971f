/*
 * Immutable message pairing the asking position, stored as a String, with whether the check
 * passed; both are fixed in the constructor.
 */
package com.garrilix.common.bean.walk;

/**
 * The phone check asked from this position finished.
 */
public class UserVerityEvent {
    private final String position;
    private final boolean success;

    public UserVerityEvent(String position, boolean success) {
        this.position = position;
        this.success = success;
    }

    public String getPosition() {
        return position;
    }

    public boolean isSuccess() {
        return success;
    }
}
