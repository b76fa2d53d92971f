package com.garrilix.common.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.garrilix.common.app.App

/**
 * The app's toasts. A toast is shown on the main thread whichever thread asks for it.
 */
object ToastHelper {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Shows [msg] over the application context; [isLong] keeps it up for Toast.LENGTH_LONG and
     * [center] puts it in the middle of the screen instead of the bottom.
     */
    @JvmStatic
    @JvmOverloads
    fun show(msg: String?, isLong: Boolean = false, center: Boolean = false) {
        runOnMain {
            val toast = Toast.makeText(App.instance, msg, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            if (center) toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    /** Shows a toast whose content is [view], in the middle of the screen. */
    @JvmStatic
    fun showView(context: Context, view: View) {
        runOnMain {
            val toast = Toast(context)
            toast.view = view
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
