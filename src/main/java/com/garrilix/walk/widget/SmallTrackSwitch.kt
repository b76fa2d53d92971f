package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/** A switch with a short track (32dp), for reminder toggles inside dialogs. */
class SmallTrackSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {
    init {
        switchMinWidth = (32 * resources.displayMetrics.density).toInt()
    }
}
