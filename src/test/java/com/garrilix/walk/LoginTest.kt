package com.garrilix.walk

import android.widget.TextView
import backend.BackendServer
import com.alipay.sdk.app.AuthTask
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.adsShownPlayingTheVideoTask
import com.garrilix.walk.home.remake
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.walk.home.tap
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The sign-in page (its skip is in StartAppTest): Alipay sign-in, cancelled (it stays) or granted (the user is signed in). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class LoginTest {

    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()

    /** Launcher → the sign-in page; the single-click guard's first window passes (it counts from boot). */
    private fun open(): LoginActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the launcher to move on") { splash.isFinishing }
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().visible().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return login
    }

    /** The authorisation is asked with the signed request string the server hands out. */
    @Test
    fun alipaySignInCancelledStaysOnThePage() {
        val login = open()
        tap(login.findViewById<TextView>(R.id.dctvAlipayLogin))

        waitFor("the Alipay answer") { ShadowToast.getTextOfLatestToast() != null }
        assertTrue("alipay/auth" in server.requests)
        assertEquals("支付宝登录失败", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
    }

    /** A granted Alipay sign-in signs the user in at once: the home's video task then pays with no ad, as for a signed-in user. */
    @Test
    fun alipaySignInSignsTheUserIn() {
        server.backend.settings.rewardGoldAdSwitch = 0
        AuthTask.grant = "success=true&result_code=200&auth_code=granted&user_id=2088000000000001"
        try {
            remake(RewardSinglePresenter, RewardSinglePresenter::class.java) // as a fresh process has it
            val login = open()
            tap(login.findViewById<TextView>(R.id.dctvAlipayLogin))
            waitFor("the home") { shadowOf(login).peekNextStartedActivity() != null }
            assertEquals("支付宝登录成功", ShadowToast.getTextOfLatestToast())
            val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(login).nextStartedActivity).setup().visible().get()
            assertEquals(0, adsShownPlayingTheVideoTask(home))
        } finally {
            AuthTask.grant = null
            server.backend.settings.rewardGoldAdSwitch = 1
        }
    }

    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
