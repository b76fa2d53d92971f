package com.garrilix.common.helper

import android.app.Activity
import androidx.appcompat.widget.Toolbar

/**
 * Title bars of the app's own screens.
 */
object TitleBarHelper {

    /** The toolbar's navigation button closes the screen. */
    @JvmStatic
    fun initToolbar(activity: Activity, toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener { activity.finish() }
    }
}
