/*
 * Robolectric tests that drive HomeActivity against a BackendServer, change that server's record
 * of the signed-in user, and check what the me tab, its settings and profit pages, the quiz tab
 * and the wallet's withdraw pages show or start. Each test opens the home through openHome, edits
 * the user found by the UserManager uid, switches tabs through tab, and then polls with
 * waitForTime, because the pages fill in from the server after the tap. Robolectric records the
 * activities the home starts without launching them, so a test reads the next started intent from
 * a shadow and builds that activity itself. One server is started for the whole class and shared
 * by every test in it.
 */
package com.garrilix.walk.home

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import backend.BackendServer
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.plays.fragment.AnswerIdiomFragment
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.LoginActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.activity.ProfitListActivity
import com.garrilix.walk.home.activity.SplashActivity
import com.garrilix.walk.home.activity.UserSettingActivity
import com.garrilix.walk.home.fragment.AtmWithDrawFragment
import com.haoying.qwcd.waitFor
import com.haoying.qwcd.waitForTime
import com.haoying.qwcd.findText
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.MmkvStore
import unnamed.UserManager

/** The home's "me" tab, the pages it opens, the quiz tab's back button and the wallet's withdraw pages, from the launcher on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class HomeMeTest {

    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()

    /**
     * The user is looked up again on every read, by whatever uid UserManager holds at that moment;
     * the !! fails the test if the server has no such user.
     */
    private val user get() = server.backend.byUid(UserManager.getInstance().uid)!!

    @Test
    fun meTabShowsTheUserFromTheServerAndOpensItsPages() {
        val home = openHome().get()
        // The balances are set after the home is open but before the me tab is shown, so only the
        // tab's own load can carry them; 56 cents must then read "0.56".
        user.gold = 1234
        user.cashCents = 56
        tab(home, "我的")
        // A filled-in user name is taken as the sign that the me page has loaded from the server.
        waitForTime("the me page") { home.findViewById<TextView>(R.id.user_name)?.text?.isNotEmpty() == true }
        assertEquals("用户${user.uid}", shownText(home, R.id.user_name))
        assertEquals("1234", shownText(home, R.id.my_coin))
        assertEquals("0.56", shownText(home, R.id.money_rmb))
        // the five fixed entries stay on the page, the others wait on the settings page
        assertNotNull(findText(home.window.decorView, "用户协议"))
        assertNull(findText(home.window.decorView, "意见反馈"))

        tap(home.findViewById(R.id.homeMeSetIv))
        // nextStartedActivity removes the intent it returns, so each call consumes one start and a
        // second call would see the next one.
        val toSettings = shadowOf(home).nextStartedActivity
        assertEquals(UserSettingActivity::class.java.name, toSettings.component!!.className)
        // The settings page is built from the very intent the home started, so it gets whatever
        // extras the home put on it.
        val settings = Robolectric.buildActivity(UserSettingActivity::class.java, toSettings).setup().visible().get()
        assertNotNull(findText(settings.window.decorView, "意见反馈"))
        assertNotNull(findText(settings.window.decorView, "常见问题"))

        tap(home.findViewById(R.id.check_rmb))
        // The cash entry goes through InnerSplashActivity first; startedAfterSplash builds that
        // splash and reports where it leads, which must be BaseReplaceFragmentActivity.
        assertEquals(BaseReplaceFragmentActivity::class.java.name, startedAfterSplash(home))
    }

    @Test
    fun profitListShowsWhatTheUserEarned() {
        val home = openHome().get()
        // Sign-ins yesterday and today give a two-day run, so the profit list must show the second
        // day's row along with both rewards, 150 and 100 gold.
        user.signIns.add(server.backend.today.minusDays(1))
        user.signIns.add(server.backend.today)
        tab(home, "我的")
        waitForTime("the me page") { home.findViewById<View>(R.id.check_coin) != null }
        tap(home.findViewById(R.id.check_coin))
        val toProfit = shadowOf(home).nextStartedActivity
        assertEquals(ProfitListActivity::class.java.name, toProfit.component!!.className)
        val profit = Robolectric.buildActivity(ProfitListActivity::class.java, toProfit).setup().visible().get()
        waitForTime("the profit list") { findText(profit.window.decorView, "签到第2天") != null }
        assertNotNull(findText(profit.window.decorView, "+150金币"))
        assertNotNull(findText(profit.window.decorView, "+100金币"))
    }

    /** Leaving the home opened the settings page, and coming back left the page deaf to gold changes. */
    @Test
    fun meTabOpensNothingOnPauseAndFollowsTheGoldAfterResume() {
        // The controller is kept, not only the activity, so the test can drive pause, stop, start
        // and resume by hand.
        val controller = openHome()
        val home = controller.get()
        tab(home, "我的")
        waitForTime("the me page") { home.findViewById<TextView>(R.id.user_name)?.text?.isNotEmpty() == true }
        user.gold = 500
        controller.pause().stop()
        // nextStartedActivity is null when nothing was started, so this asserts that leaving the
        // home queued no page at all.
        assertNull(shadowOf(home).nextStartedActivity)
        controller.start().resume()
        // After resume the page must load again from the server and show the 500 gold set while
        // the home was stopped.
        waitForTime("the page loaded again") { shownText(home, R.id.my_coin) == "500" }

        // The gold is written straight into the local store and announced with GoldUpdateEvent
        // while the server still holds 500, so "777" can only come from the page rereading the
        // store on the event.
        MmkvStore.encodeString("KEY_USER_GOLD", "777")
        EventBus.getDefault().post(GoldUpdateEvent())
        // The event's handling may be posted to the main thread, so the looper is run before the
        // check.
        ShadowLooper.idleMainLooper()
        assertEquals("777", shownText(home, R.id.my_coin))
    }

    /** A new user's coins show 0; gold earned on the home shows as soon as the tab is shown again. */
    @Test
    fun meTabShowsTheGoldEarnedOnTheHomeWhenShownAgain() {
        val home = openHome().get()
        // With gold at 0 before the tab is first shown, the first read must show "0".
        user.gold = 0
        tab(home, "我的")
        waitForTime("the me page") { home.findViewById<TextView>(R.id.user_name)?.text?.isNotEmpty() == true }
        assertEquals("0", shownText(home, R.id.my_coin))
        tab(home, "首页")
        waitForTime("the step button") { home.findViewById<View>(R.id.stepClickGetGoldBtn)?.isShown == true }
        tap(home.findViewById(R.id.stepClickGetGoldBtn))
        // The wait is on the server's gold, not on the screen, so the me tab shown next must fetch
        // again to match user.gold.
        waitForTime("the step reward") { user.gold > 0 }
        tab(home, "我的")
        waitForTime("the gold earned") { shownText(home, R.id.my_coin) == "${user.gold}" }
    }

    @Test
    fun quizTabBackReturnsToTheFirstTab() {
        val home = openHome().get()
        tab(home, "答题")
        // Back on the quiz tab must swap fragments rather than finish the home; the checks read
        // visibility of tab 0 by its "home_tab_0" tag and of the quiz by its AnswerIdiomFragment
        // type.
        tap(home.findViewById(R.id.plays_page_back))
        assertFalse(home.isFinishing)
        assertFalse(home.supportFragmentManager.findFragmentByTag("home_tab_0")!!.isHidden)
        assertTrue(home.supportFragmentManager.fragments.first { it is AnswerIdiomFragment }.isHidden)
    }

    @Test
    fun walletOpensTheWithdrawPageAndItsRecords() {
        val home = openHome().get()
        // The user is made able to withdraw: 100 cents, Alipay bound, captcha passed, and a phone
        // on the answer game's player.
        user.cashCents = 100
        user.bindAli = true
        user.captchaPassed = true
        server.backend.answerGame.player(user).phone = "13800138000"
        tab(home, "猜成语")
        // Runs one second of the main looper's clock so that work posted with a delay on the tab
        // happens before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(home.findViewById(com.garrilix.answer.R.id.to_tx_iv))
        val wallet = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().visible().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The wallet's later starts are taken from the application's shadow rather than the
        // home's.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        tap(wallet.findViewById(com.garrilix.answer.R.id.tv_btn_withdraw))
        val toAtm = app.nextStartedActivity
        assertEquals(AtmWithDrawActivity::class.java.name, toAtm.component!!.className)
        val atm = Robolectric.buildActivity(AtmWithDrawActivity::class.java, toAtm).setup().visible().get()
        assertTrue(atm.supportFragmentManager.findFragmentById(android.R.id.content) is AtmWithDrawFragment)
        // 100 cents is shown as "1.00 元" after the label.
        waitForTime("the balance") { shownText(atm, R.id.atm_balance) == "可提现：1.00 元" }
        tap(atm.findViewById(R.id.atm_withdraw))
        // The withdrawal is checked on the server first, then the page's record line, then that
        // the whole 100 cents left the cash balance.
        waitForTime("the withdrawal") { server.backend.withdrawals.any { it.uid == user.uid } }
        waitForTime("its state") { shownText(atm, R.id.atm_record) == "最近提现：1.00 元 审核中" }
        assertEquals(0L, user.cashCents)

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(wallet.findViewById(com.garrilix.answer.R.id.tv_withdraw_detail))
        val toRecords = app.nextStartedActivity
        assertEquals(NewWithDrawDataActivity::class.java.name, toRecords.component!!.className)
        val records = Robolectric.buildActivity(NewWithDrawDataActivity::class.java, toRecords).setup().visible().get()
        // The records page must list the same 1.00 withdrawal with its review state.
        waitForTime("the records") { findText(records.window.decorView, "1.00元") != null }
        assertNotNull(findText(records.window.decorView, "提现到支付宝 审核中"))
    }


    /**
     * Finds the tab by exact title among the bar's children; the cast assumes every child is a
     * TextView, and first throws if no child has that title. The looper then runs so the switch's
     * posted work is done before the caller checks.
     */
    private fun tab(home: HomeActivity, title: String) {
        val bar = home.findViewById<LinearLayout>(com.haoying.qwcd.R.id.home_tabs)
        (0 until bar.childCount).map { bar.getChildAt(it) as TextView }.first { it.text == title }.let(::tap)
        ShadowLooper.idleMainLooper()
    }

    /** The page the InnerSplashActivity that [activity] started goes on to. */
    private fun startedAfterSplash(activity: Activity): String {
        // Builds InnerSplashActivity from the next intent [activity] started and returns the class
        // of whatever the splash starts in turn; the !! fails if the splash starts nothing.
        val splash = Robolectric.buildActivity(
            com.garrilix.walk.home.activity.InnerSplashActivity::class.java, shadowOf(activity).nextStartedActivity
        ).setup().get()
        return shadowOf(splash).nextStartedActivity.component!!.className
    }




    /**
     * The server is started before the first test and stopped after the last, so users and
     * withdrawals carry over between the tests of this class.
     */
    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
