package com.garrilix.common.bean.walk;

/**
 * The battery changed: whether the level moved, and the BatteryManager status (4 when power was connected).
 */
public class BatteryChangeEvent {
    private final boolean batteryChanging;
    private final int status;

    public BatteryChangeEvent(boolean batteryChanging, int status) {
        this.batteryChanging = batteryChanging;
        this.status = status;
    }

    public boolean isBatteryChanging() {
        return batteryChanging;
    }

    public int getStatus() {
        return status;
    }
}
