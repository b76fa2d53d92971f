package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import unnamed.Logger2

/**
 * The ad presenter of the pages that show feed ads. [initAd] makes sure the GroMore mediation
 * config is loaded before the page's first ad request: at once when it already is, else once the
 * SDK reports it.
 */
class AdPresenter2 private constructor() {
    companion object {
        @Volatile
        @JvmStatic
        var isConfigReady = false
            private set

        @JvmStatic
        fun initAd(activity: Activity) {
            if (GMMediationAdSdk.configLoadSuccess()) {
                isConfigReady = true
                return
            }
            GMMediationAdSdk.registerConfigCallback(object : GMSettingConfigCallback {
                override fun configLoad() {
                    isConfigReady = true
                    GMMediationAdSdk.unregisterConfigCallback(this)
                    Logger2.logDebug("AdPresenter2", "config loaded for ${activity.javaClass.simpleName}")
                }
            })
        }
    }
}
