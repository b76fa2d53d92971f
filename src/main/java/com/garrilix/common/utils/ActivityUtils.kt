package com.garrilix.common.utils

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

object ActivityUtils {

    /** The Activity a view lives in, found through the wrappers of its context; null if none. */
    @JvmStatic
    fun findActivity(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    /** True while the activity can still show something: not null, finishing or destroyed. */
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
