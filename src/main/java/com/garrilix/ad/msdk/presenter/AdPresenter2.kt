package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import unnamed.Logger2

/**
 * The ad presenter of the pages that show feed ads. [initAd] makes sure the GroMore mediation
 * config is loaded before the page's first ad request: at once when it already is, else once the
 * SDK reports it.
 */
class AdPresenter2 private constructor() {
    private var scene = ""

    /** What the next feed ad is shown for: whether it is wanted, its scene (reported with it) and an extra value. */
    fun setAdInfo(isShow: Boolean, scene: String, extra: String) {
        this.scene = scene
    }

    /**
     * Fills [container] with a feed ad. The project carries no native (feed) ad loader, so the
     * container is emptied and hidden, as after a failed load.
     */
    fun showAd(activity: Activity, container: ViewGroup?) {
        container ?: return
        container.removeAllViews()
        container.visibility = View.GONE
        Logger2.logDebug("AdPresenter2", "no feed ad for $scene")
    }

    companion object {
        private val instance by lazy { AdPresenter2() }

        /** The one presenter of the pages' feed ads. */
        @JvmStatic
        fun getInstance(activity: Activity): AdPresenter2 = instance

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
