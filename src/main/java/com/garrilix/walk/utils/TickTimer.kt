package com.garrilix.walk.utils

import android.os.Handler
import android.os.Looper

/**
 * A repeating tick on the main thread: [schedule] runs the block after the delay, then once every
 * period, until [stop]. Scheduling again replaces the running tick.
 */
class TickTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    fun schedule(delayMillis: Long, periodMillis: Long, block: () -> Unit) {
        stop()
        val runnable = object : Runnable {
            override fun run() {
                if (tick !== this) return
                block()
                if (tick === this) handler.postDelayed(this, periodMillis)
            }
        }
        tick = runnable
        handler.postDelayed(runnable, delayMillis)
    }

    fun stop() {
        tick?.let { handler.removeCallbacks(it) }
        tick = null
    }
}
