package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs tasks later on the main thread.
 */
object DelayedTaskUtil {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Queues [task] on the main thread; it runs after what is already queued there. */
    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    /** Runs [task] on the main thread once [delayMillis] have passed. */
    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(task, delayMillis)
    }
}
