package com.bytedance.sdk.dp.proguard.adshow;

import unnamed.TaskQueueItem;

/**
 * An ad of the given code became available.
 */
public class AdEvent extends TaskQueueItem {
    private final String adId;

    public AdEvent(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
