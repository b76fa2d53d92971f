package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.app.App
import unnamed.AdEventListener
import unnamed.Logger2

/**
 * Shows the interstitial (full-screen) ad of a scene, by its type. The project carries no
 * full-screen ad SDK, so a show ends at once: the listener hears it shown and closed; with ads
 * hidden (VIP, switched off) it hears the show fail.
 */
class InterFullSinglePresenter private constructor() {

    fun showAd(type: Int, activity: Activity?) = showAd(type, null, activity)

    fun showAd(type: Int, listener: AdEventListener?, activity: Activity?) {
        if (activity == null || activity.isFinishing || App.shouldHideAd()) {
            listener?.onAdFail()
            return
        }
        Logger2.logDebug("InterFullSinglePresenter", "full-screen ad $type")
        listener?.onAdShow()
        listener?.onAdClose()
    }

    companion object {
        private val instance by lazy { InterFullSinglePresenter() }

        @JvmStatic
        fun getInstance(activity: Activity?): InterFullSinglePresenter = instance
    }
}
