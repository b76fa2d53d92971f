package com.garrilix.walk.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog

object WithdrawTipUtils {
    /** Tells the user why a withdrawal did not go through, in a dialog they close themselves. */
    @JvmStatic
    fun showTip(activity: Activity, tip: String) {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setTitle("提现提示")
            .setMessage(tip)
            .setPositiveButton("我知道了", null)
            .show()
    }
}
