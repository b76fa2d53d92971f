/* Stand-in for the content SDK's TimeSyncManager (not served): server time, here the device clock. */
package com.bytedance.sdk.dp.utils;

public final class TimeSyncManager {
    private static final TimeSyncManager INSTANCE = new TimeSyncManager();

    private TimeSyncManager() {
    }

    public static TimeSyncManager getInstance() {
        return INSTANCE;
    }

    /** Milliseconds since the epoch. */
    public long getServerTime() {
        return System.currentTimeMillis();
    }
}
