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
 * The homes of earlier tests stay registered on EventBus's default bus (nothing destroys them) and
 * would answer this test's events: each test starts on a bus of its own.
 */
class FreshBus : org.junit.rules.ExternalResource() {
    override fun before() {
        org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
