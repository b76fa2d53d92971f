package com.haoying.qwcd

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until [done] holds: answers from the server stand-in arrive on other threads. */
fun waitFor(what: String, done: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue("timed out waiting for $what", done())
}

/** Like [waitFor], with the main looper's clock moving, so posted and delayed work (first loads, animations) runs. */
fun waitForTime(what: String, done: () -> Boolean) = waitFor(what) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    done()
}

/** The visible TextView at or below [view] that shows [text]. */
fun findText(view: View, text: String): View? {
    if (view.visibility != View.VISIBLE) return null
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
    return null
}

/**
 * Nothing destroys a test's activities: their pages stay registered on EventBus's default bus and
 * their windows still lay out when a late answer reaches them. Each test starts on a bus of its own
 * and ends with the windows of the activities it opened closed.
 */
class FreshBus : org.junit.rules.ExternalResource() {
    private val opened = mutableListOf<android.app.Activity>()

    override fun before() {
        org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: android.app.Activity, state: android.os.Bundle?) { opened.add(activity) }
            override fun onActivityStarted(activity: android.app.Activity) {}
            override fun onActivityResumed(activity: android.app.Activity) {}
            override fun onActivityPaused(activity: android.app.Activity) {}
            override fun onActivityStopped(activity: android.app.Activity) {}
            override fun onActivitySaveInstanceState(activity: android.app.Activity, state: android.os.Bundle) {}
            override fun onActivityDestroyed(activity: android.app.Activity) { opened.remove(activity) }
        })
    }

    override fun after() {
        for (activity in opened) {
            val decor = activity.window.peekDecorView() ?: continue
            if (decor.isAttachedToWindow) activity.windowManager.removeViewImmediate(decor)
        }
    }
}
