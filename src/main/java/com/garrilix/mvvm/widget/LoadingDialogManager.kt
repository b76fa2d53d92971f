package com.garrilix.mvvm.widget

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import java.util.WeakHashMap

/** One loading dialog per activity: a spinner over the page until it is dismissed. */
class LoadingDialogManager private constructor(private val activity: Activity) {

    private var dialog: Dialog? = null

    fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        val shown = dialog ?: Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            dialog = this
        }
        if (!shown.isShowing) shown.show()
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun isShowing() = dialog?.isShowing == true

    companion object {
        private val managers = WeakHashMap<Activity, LoadingDialogManager>()

        private var cleanupRegistered = false

        private val cleanup = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                managers.remove(activity)?.dismiss()
            }
        }

        @JvmStatic
        fun getInstance(activity: Activity): LoadingDialogManager {
            if (!cleanupRegistered) {
                activity.application.registerActivityLifecycleCallbacks(cleanup)
                cleanupRegistered = true
            }
            return managers.getOrPut(activity) { LoadingDialogManager(activity) }
        }
    }
}
