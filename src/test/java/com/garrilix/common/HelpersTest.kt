/*
 * Checks the shared helpers on their own under Robolectric. It covers the key-value store once the
 * App has set it up, ClickThrottle's separate windows, setOnSingleClick's window shared by all
 * views of an activity, and NetworkUtils2.hasAnyTransport on shadowed connectivity. Each test
 * builds its own inputs and no backend is started.
 */
package com.garrilix.common

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Button
import android.widget.LinearLayout
import com.garrilix.common.app.App
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.NetworkUtils2
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.BusEventListener
import unnamed.MmkvStore
import unnamed.TaskQueueItem
import unnamed.setOnSingleClick
import java.util.concurrent.TimeUnit

/** Rules of the shared helpers that the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    @Test
    fun keyValueStoreKeepsValuesAfterTheAppSetsItUp() {
        // The store is read and written only after confirming that Robolectric created the app's
        // own App class, which sets the store up.
        assertTrue(RuntimeEnvironment.getApplication() is App)
        MmkvStore.encodeString("KEY_USER_GOLD", "1200")
        MmkvStore.encodeInt("SHOW_RANDOM_TX_DIALOG_COUNT", 2)
        // A long past the Int range checks that the value is stored as a full 64-bit number.
        MmkvStore.encodeLong("KEY_TX_GUIDE_TIME", 1_700_000_000_000L)
        MmkvStore.encodeBool("KEY_WALK_HOME_SHOW_GUIDE", true)

        assertEquals("1200", MmkvStore.decodeString("KEY_USER_GOLD", "0"))
        assertEquals(2, MmkvStore.decodeInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0))
        // -1 as the default keeps a missing value apart from the one written.
        assertEquals(1_700_000_000_000L, MmkvStore.decodeLong("KEY_TX_GUIDE_TIME", -1))
        assertTrue(MmkvStore.decodeBool("KEY_WALK_HOME_SHOW_GUIDE", false))
        // keys never written give the caller's default
        assertEquals("游客", MmkvStore.decodeString("昵称nav", "游客"))
        // A Long key never written returns the caller's default, just as a String key does.
        assertEquals(-1L, MmkvStore.decodeLong("KEY_NOT_WRITTEN", -1))
    }

    @Test
    fun clickThrottleLetsOneClickThroughPerWindow() {
        // This call's result is ignored. It only starts a window, whatever earlier calls left in
        // the static throttle.
        ClickThrottle.enableShortClick()
        // Sleeping past the 700 ms window lets the next call through. The call right after it
        // falls inside the new window and is refused.
        Thread.sleep(750)
        assertTrue(ClickThrottle.enableShortClick())
        assertFalse(ClickThrottle.enableShortClick())
        // each throttle keeps its own window
        Thread.sleep(750)
        // enableTx passes although enableShortClick was just used. enableShortClick passes again
        // because 750 ms have gone by since its last success.
        assertTrue(ClickThrottle.enableTx())
        assertTrue(ClickThrottle.enableShortClick())
    }

    @Test
    fun singleClickDropsTapsWithin800msAcrossTheActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val first = Button(activity)
        val second = Button(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(first); addView(second) })
        val clicks = mutableListOf<String>()
        // Both buttons share one window, so a tap on second within 800 ms of first's tap is
        // dropped too.
        first.setOnSingleClick { clicks.add("first") }
        second.setOnSingleClick { clicks.add("second") }
        // the host's clock starts near zero; a device has been up for longer than one window
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS)

        first.performClick()
        // The repeat tap on first and the tap on second both fall inside the window that first's
        // tap opened.
        first.performClick()
        second.performClick()
        assertEquals(listOf("first"), clicks)

        // Another 800 ms of looper time ends the window, so second's tap counts.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS)
        second.performClick()
        assertEquals(listOf("first", "second"), clicks)
    }

    @Test
    fun networkCountsAsAvailableOnAnyTransportNotOnlyVpn() {
        // The shadow ConnectivityManager starts with a network. Its capabilities are replaced with
        // cellular alone, without a VPN transport.
        val cm = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.allNetworks.first()
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(cm).setNetworkCapabilities(network, cellular)
        assertTrue(NetworkUtils2.hasAnyTransport(App.instance))

        // With no networks left there is no transport to find.
        shadowOf(cm).clearAllNetworks()
        assertFalse(NetworkUtils2.hasAnyTransport(App.instance))
    }
}
