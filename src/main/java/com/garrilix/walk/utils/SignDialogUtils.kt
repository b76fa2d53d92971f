package com.garrilix.walk.utils

import android.app.Activity

object SignDialogUtils {
    /** A sign-in tip dialog can show while its activity is alive. */
    @JvmStatic
    fun canShowSignTip(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed
}
