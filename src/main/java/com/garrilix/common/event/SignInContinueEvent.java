package com.garrilix.common.event;

/**
 * Continues the sign-in after the step of this type.
 */
public class SignInContinueEvent {
    private final int type;

    public SignInContinueEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
