package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The slot of a floating ad. No ad network is linked into the app, so a load keeps the slot
 * and shows nothing.
 */
class TuiAAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun loadAd(adId: String, type: Int) {
    }
}
