package com.garrilix.common.event;

/**
 * The reward video of the new-user gift finished; whether it was the double.
 */
public class NewUserGiftEvent {
    private final boolean isDouble;

    public NewUserGiftEvent(boolean isDouble) {
        this.isDouble = isDouble;
    }
}
