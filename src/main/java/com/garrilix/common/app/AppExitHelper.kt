package com.garrilix.common.app

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Process

/** Leaves the app: closes its tasks and ends its process. */
class AppExitHelper private constructor() {

    /** Closes every task of the app, then ends the process. */
    fun exitApp() {
        val manager = App.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.appTasks.forEach { it.finishAndRemoveTask() }
        Process.killProcess(Process.myPid())
    }

    /** Closes [activity] and the activities under it, then leaves the app. */
    fun release(activity: Activity?) {
        activity?.finishAffinity()
        exitApp()
    }

    companion object {
        private val helper by lazy { AppExitHelper() }

        @JvmStatic
        fun getInstance(): AppExitHelper = helper
    }
}
