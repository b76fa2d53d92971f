package com.bytedance.sdk.dp.proguard.adshow;

import com.bytedance.sdk.dp.proguard.events.AdActionEvent;

import unnamed.NativeAd;

/**
 * Asks the visible page to show an interstitial ad: posts it as an AdActionEvent; onFinish runs once
 * the event is out.
 */
public class AdShowTask {
    private String codeId;
    private String unitId;
    private NativeAd ad;
    private Runnable onFinish;

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
    }

    public void setOnFinish(Runnable onFinish) {
        this.onFinish = onFinish;
    }

    public void show() {
        if (ad != null) {
            new AdActionEvent(ad, unitId).enqueue();
        }
        if (onFinish != null) {
            onFinish.run();
        }
    }
}
