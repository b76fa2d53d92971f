package com.bytedance.sdk.dp.proguard.events;

import android.os.Handler;
import android.os.Looper;

import unnamed.TaskQueueItem;

/**
 * An interstitial ad is ready to be shown by the page of its slot; a page that cannot show it now
 * postpones it, and it is posted again 5 s later.
 */
public class AdActionEvent extends TaskQueueItem {
    private Object ad;
    private final String unitId;

    public AdActionEvent(Object ad, String unitId) {
        this.ad = ad;
        this.unitId = unitId;
    }

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    /** The slot the ad belongs to (the hash of its page's params). */
    public int getUniqueId() {
        return unitId == null ? 0 : unitId.hashCode();
    }

    public void postpone() {
        final Object pending = ad;
        if (pending != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> new AdActionEvent(pending, unitId).enqueue(), 5000L);
        }
    }
}
