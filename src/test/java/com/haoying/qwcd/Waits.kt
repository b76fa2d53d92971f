package com.haoying.qwcd

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds: answers from the server stand-in arrive on other threads. */
fun waitFor(what: String, done: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue("timed out waiting for $what", done())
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
