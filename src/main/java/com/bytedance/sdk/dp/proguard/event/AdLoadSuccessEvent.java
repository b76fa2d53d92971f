package com.bytedance.sdk.dp.proguard.event;

import unnamed.TaskQueueItem;

/**
 * Ads of the given code finished loading.
 */
public class AdLoadSuccessEvent extends TaskQueueItem {
    private final String adId;

    public AdLoadSuccessEvent(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
