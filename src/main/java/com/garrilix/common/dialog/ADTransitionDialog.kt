package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.widget.ProgressBar

/**
 * A short pause with a spinner before a reward video opens; then it closes and the video starts.
 */
class ADTransitionDialog private constructor(activity: Activity) : Dialog(activity) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setContentView(ProgressBar(activity))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        private const val DURATION_MILLIS = 1000L

        /** Shows the pause over [activity], then runs [onEnd]. */
        @JvmStatic
        fun show(activity: Activity, onEnd: () -> Unit) {
            if (activity.isFinishing || activity.isDestroyed) return
            val dialog = ADTransitionDialog(activity)
            dialog.show()
            Handler(Looper.getMainLooper()).postDelayed({
                if (activity.isFinishing || activity.isDestroyed) return@postDelayed
                if (dialog.isShowing) dialog.dismiss()
                onEnd()
            }, DURATION_MILLIS)
        }
    }
}
