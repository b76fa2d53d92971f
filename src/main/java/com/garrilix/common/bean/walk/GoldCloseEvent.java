package com.garrilix.common.bean.walk;

/**
 * A gold dialog closed: which dialog (its title) and whether the reward was taken.
 */
public class GoldCloseEvent {
    private final String type;
    private final boolean result;

    public GoldCloseEvent(String type, boolean result) {
        this.type = type;
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public boolean getResult() {
        return result;
    }
}
