package com.garrilix.walk

import android.widget.TextView
import backend.BackendServer
import com.garrilix.walk.home.activity.LoginActivity
import com.garrilix.walk.home.activity.SplashActivity
import com.haoying.qwcd.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The sign-in page (its skip is in StartAppTest): Alipay sign-in without an Alipay app fails and stays. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /** Launcher → the sign-in page; the single-click guard's first window passes (it counts from boot). */
    private fun open(): LoginActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the launcher to move on") { splash.isFinishing }
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return login
    }

    /** The authorisation is asked with the signed request string the server hands out. */
    @Test
    fun alipaySignInCancelledStaysOnThePage() {
        val login = open()
        login.findViewById<TextView>(R.id.dctvAlipayLogin).performClick()

        waitFor("the Alipay answer") { ShadowToast.getTextOfLatestToast() != null }
        assertTrue("alipay/auth" in server.requests)
        assertEquals("支付宝登录失败", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
    }

    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
