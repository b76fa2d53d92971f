package com.garrilix.walk

import android.widget.TextView
import com.garrilix.walk.home.activity.LoginActivity
import com.haoying.qwcd.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The sign-in page (its skip is in StartAppTest): Alipay sign-in without an Alipay app fails and stays. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /** Opens the page and lets the single-click guard's first window pass (it counts from boot). */
    private fun open(): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return login
    }

    @Test
    fun alipaySignInCancelledStaysOnThePage() {
        val login = open()
        login.findViewById<TextView>(R.id.dctvAlipayLogin).performClick()

        waitFor("the Alipay answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("支付宝登录失败", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
    }
}
