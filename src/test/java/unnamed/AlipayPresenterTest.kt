package unnamed

import android.app.Activity
import backend.BackendServer
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.app.App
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

/** Alipay sign-in: the server signs the request, Alipay answers, the server binds the account. */
@RunWith(RobolectricTestRunner::class)
class AlipayPresenterTest {

    private class Outcome : ActionCallback2 {
        var closed = false
        var error: String? = null
        override fun onClose2() { closed = true }
        override fun onError2(message: String) { error = message }
    }

    private fun startSession() {
        val config = object : LoadCallback {
            var done = false
            override fun onSuccess(well: Int, result: String?) { done = true }
            override fun onFail(errorCode: Int, msg: String?) { done = true }
        }
        AppConfigLoader(config).load()
        waitFor("the app config") { config.done }
    }

    @Test
    fun cancelledInAlipayReachesTheErrorPath() {
        startSession()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val outcome = Outcome()

        AlipayPresenter(activity, outcome).bindAli()
        waitFor("Alipay's answer") { outcome.error != null }

        assertFalse(outcome.closed)
        assertFalse(server.backend.byUid(UserManager.getInstance().uid).bindAli)
        assertFalse(App.isLoggedIn())
    }

    @Test
    fun agreedInAlipayBindsTheAccountAndSignsIn() {
        startSession()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val outcome = Outcome()
        AuthTask.answerNext("9000", "success=true&result_code=200&auth_code=ac-1&user_id=2088-1&alipay_open_id=op-1", "")

        AlipayPresenter(activity, outcome).bindAli()
        waitFor("the binding") { outcome.closed || outcome.error != null }

        assertTrue(outcome.closed)
        assertTrue(server.backend.byUid(UserManager.getInstance().uid).bindAli)
        assertTrue(App.isLoggedIn())
        assertEquals(listOf("alipay/auth", "alipay/bind"), server.requests.filter { it.startsWith("alipay/") }.takeLast(2))
    }

    companion object {
        lateinit var server: BackendServer

        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
