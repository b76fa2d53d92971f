/*
 * Calls AppConfigLoader and BindRequest against a BackendServer shared by the class and checks
 * what reaches a recording LoadCallback and the global session state. Each test waits until the
 * callback has set a code, since answers arrive off the main thread. Tests change server settings
 * or the current user's flags and set them back at the end, because the same server records carry
 * over between tests.
 */
package unnamed

import backend.BackendServer
import com.garrilix.common.app.App
import com.garrilix.common.bean.tx.WechatBean
import com.google.gson.Gson
import com.haoying.qwcd.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app config through the request layer: the server's answer reaches the loader and its callback. */
@RunWith(RobolectricTestRunner::class)
class AppConfigLoaderTest {

    /**
     * Records whichever callback fires. code stays null until then, which is what the waits poll
     * on, and failed tells the two paths apart since both of them set code.
     */
    private class Result : LoadCallback {
        var code: Int? = null
        var msg: String? = null
        var failed = false
        override fun onSuccess(well: Int, result: String?) { code = well; msg = result }
        override fun onFail(errorCode: Int, msg: String?) { code = errorCode; this.msg = msg; failed = true }
    }

    @Test
    fun answerReachesTheCallback() {
        // With adSwitch at 0 the app is expected to turn ads off, which is checked through
        // isAdDisabled below.
        server.backend.settings.adSwitch = 0
        val result = Result()
        AppConfigLoader(result).load()
        waitFor("the app config") { result.code != null }

        assertFalse(result.failed)
        assertEquals(200, result.code)
        // The newest user record on the server is taken to be the one this config call created or
        // refreshed.
        val user = server.backend.users.last()
        assertEquals(user.uid, AppConfigLoader.appConfig.userData.uid)
        assertEquals(user.uid, UserManager.getInstance().uid)
        assertEquals(user.token, UserManager.getInstance().token)
        assertTrue(App.instance.isAdDisabled)
        // the start goes on to the ad ids and the home data
        waitFor("the ad ids and the home data") { server.requests.containsAll(listOf("ad/config", "user/home")) }
        // The ad ids are saved after their request completes, so a separate wait is needed even
        // once the request has been seen.
        waitFor("the ad ids saved") { AdConfig.getMSDKRewardVideoId() == "reward-video" }
        server.backend.settings.adSwitch = 1
    }

    @Test
    fun serverErrorReachesTheFailurePath() {
        val first = Result()
        AppConfigLoader(first).load()
        waitFor("the app config") { first.code != null }
        // The first load ensures that a session and its server user exist before that user is
        // marked as a risk.
        server.backend.byUid(UserManager.getInstance().uid).risk = true

        val result = Result()
        AppConfigLoader(result).load()
        waitFor("the refusal") { result.code != null }

        assertTrue(result.failed)
        // The refusal's code and message must reach onFail exactly as the server sent them.
        assertEquals(11007, result.code)
        assertEquals("系统检测账号状态异常", result.msg)
        server.backend.byUid(UserManager.getInstance().uid).risk = false
    }

    @Test
    fun wechatSignInLogsTheUserIn() {
        val config = Result()
        AppConfigLoader(config).load()
        waitFor("the app config") { config.code != null }
        // After the config call the session exists but does not count as logged in; only the
        // binding below changes that.
        assertFalse(App.isLoggedIn())
        val bean = Gson().fromJson("{\"openid\":\"o-1\",\"nickname\":\"小明\"}", WechatBean::class.java)

        val result = Result()
        // Binds with the token from the config call, and the server stores the openid on the user
        // that token belongs to.
        BindRequest(result).bind(UserManager.getInstance().token, bean)
        waitFor("the binding") { result.code != null }

        assertEquals(200, result.code)
        assertTrue(App.isLoggedIn())
        assertEquals("o-1", server.backend.byUid(UserManager.getInstance().uid).wxOpenId)
    }

    companion object {
        lateinit var server: BackendServer

        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
