/*
 * Robolectric tests of the home's first tab, NewHomeStepFragment: its balances and refresh, the
 * task rows and the pages they open, the step reward, header withdrawals, the idiom and video
 * tasks, the battery notification and the list rows. Each test opens HomeActivity, edits the
 * server's user or the answer game's player, then pulls to refresh or taps a row and waits until
 * the server and the screen agree. Pages the home starts are checked through the started intent
 * and, where the test goes on, built from it with Robolectric. One server serves the whole class,
 * so two tests put back the user's cash or tasksDone at their end.
 */
package com.garrilix.walk.home

import android.app.NotificationManager
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.common.receiver.BatteryChangingReceiver
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.walk.R
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.DispatchActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import org.robolectric.Robolectric
import com.garrilix.walk.home.activity.SplashActivity
import com.garrilix.walk.home.fragment.HomeVideoFragment
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.presenter.RewardPresenter
import com.haoying.qwcd.waitForTime
import com.haoying.qwcd.findText
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import com.bytedance.sdk.dp.dpsdk_live.R as DpR
import unnamed.UserManager
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/** The walk home as the home's first tab, from the launcher on, over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class HomeStepTest {

    /**
     * The rule wraps each test and is reached through the property's getter.
     */
    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()

    /**
     * Looked up on every access by the current UserManager uid; !! fails the test if the server
     * has no such user.
     */
    private val user get() = server.backend.byUid(UserManager.getInstance().uid)!!

    @Test
    fun firstTabShowsTheBalancesAndTasksAndPullsToRefresh() {
        val home = openHome().get()
        assertTrue(home.supportFragmentManager.findFragmentByTag("home_tab_0") is NewHomeStepFragment)
        // Waiting for task 2 makes sure the first load is over before the balances change under
        // it.
        awaitTask(home, "任务2")
        user.gold = 1234
        user.cashCents = 300
        // The app/config requests are counted before the pull, so the later wait sees a fetch made
        // by the refresh.
        val configs = server.requests.count { it == "app/config" }
        pull(home.findViewById(R.id.pull_refresh_layout))
        waitForTime("the balances") { shownText(home, R.id.userGoldTv) == "1234" }
        // 300 cents is shown as its yuan, "3".
        assertEquals("3", shownText(home, R.id.userMoneyTv))
        waitForTime("the app config fetched again") { server.requests.count { it == "app/config" } > configs }
        // the header's battery card follows the battery through its receiver
        assertTrue(shadowOf(home.application).registeredReceivers.any { it.broadcastReceiver is BatteryChangingReceiver })
    }

    @Test
    fun taskRowsAndTabEventsSelectTheirPage() {
        val home = openHome().get()
        val task = taskRow(home, "任务2")
        // a tab number no page has selects nothing
        EventBus.getDefault().post(TabSwitchEvent(10, 1))
        // With no page for tab 10, tab 0 must still be shown.
        assertFalse(home.supportFragmentManager.findFragmentByTag("home_tab_0")!!.isHidden)
        // the video task (rule 2) opens the video page
        click(findText(task, "任务2")!!)
        ShadowLooper.idleMainLooper()
        // Opening the video page hides tab 0 rather than starting a new activity.
        assertTrue(home.supportFragmentManager.fragments.first { it is HomeVideoFragment }.isVisible)
        assertTrue(home.supportFragmentManager.findFragmentByTag("home_tab_0")!!.isHidden)
    }

    @Test
    fun batteryChangesShowThePowerNotificationWhoseTapOpensTheLauncher() {
        val home = openHome().get()
        awaitTask(home, "任务2")
        @Suppress("DEPRECATION")
        home.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100))
        ShadowLooper.idleMainLooper()
        val shown = shadowOf(home.getSystemService(NotificationManager::class.java)).getNotification(60054)
        // The notification, read back by its id, must carry a content intent that opens
        // SplashActivity.
        assertEquals(SplashActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun stepRewardAddsTheGoldTheServerKeepsThenCountsDown() {
        val home = openHome().get()
        awaitTask(home, "任务2")
        val gold = user.gold
        // Before the tap the button reads "领取金币", and the tap must add 20 gold on the server.
        assertEquals("领取金币", shownText(home, R.id.stepClickGetGoldBtn))
        tap(home.findViewById(R.id.stepClickGetGoldBtn))
        waitForTime("the step reward's gold") { user.gold == gold + 20 }
        pull(home.findViewById(R.id.pull_refresh_layout))
        waitForTime("the wait for the next") { shownText(home, R.id.unClickGetGoldTv)?.endsWith("后可领") == true }
        // After the refresh the button must be gone, so shownText gives null, while
        // unClickGetGoldTv counts down to the next claim.
        assertEquals(null, shownText(home, R.id.stepClickGetGoldBtn))
    }

    @Test
    fun headerCashWithdrawIsRecordedUnderReview() {
        val home = openHome().get()
        awaitTask(home, "任务2")
        // Earlier withdrawals are cleared for single{}, and the user gets 100 cents, Alipay and a
        // phone so the header withdraw can go through.
        server.backend.withdrawals.removeIf { it.uid == user.uid }
        user.cashCents = 100
        user.bindAli = true
        server.backend.answerGame.player(user).phone = "13800138000"
        withdrawFromHeader(home)
        assertTrue("walk/withdraw_info" in server.requests)
        waitForTime("the withdrawal recorded") { server.backend.withdrawals.any { it.uid == user.uid } }
        assertEquals("审核中", server.backend.withdrawals.single { it.uid == user.uid }.status)
    }

    /** Task 1 opens the challenge under way; a level passed there finishes it, and its withdrawal goes in two steps. */
    @Test
    fun idiomTaskFinishedByALevelWithdrawsInTwoStepsUnderReview() {
        val home = openHome().get()
        waitForTime("the walk home's tasks") { findText(home.window.decorView, "任务1") != null }
        server.backend.withdrawals.removeIf { it.uid == user.uid }
        // The player is removed and made again so that only the fields set here differ from a new
        // player; cgStatus 2 with a start of now is the state the row below waits to see as
        // bmCgStatus.
        server.backend.answerGame.players.remove(user.uid)
        server.backend.answerGame.player(user).apply { cgStatus = 2; cgStart = LocalDateTime.now(); firstRedClaimed = true }
        // Three lives at level 1, with task 1 taken out of tasksDone so the row is open again.
        user.apply { lives = 3; level = 1; cashCents = 100; bindAli = true; tasksDone.remove("1") }
        val gold = user.gold
        pull(home.findViewById(R.id.pull_refresh_layout))
        awaitTask(home, "任务1") { it.bmCgStatus == 2 }
        click(findText(taskRow(home, "任务1"), "任务1")!!)
        // Task 1 must start AnswerQYActivity, which is then built from that intent so the level
        // can be played.
        val toRound = shadowOf(home).nextStartedActivity
        assertEquals(AnswerQYActivity::class.java.name, toRound.component!!.className)
        val round = Robolectric.buildActivity(AnswerQYActivity::class.java, toRound).setup().visible().get()
        waitForTime("the first level") { round.findViewById<TextView>(R.id.levelTv)?.text?.toString() == "第1关" && round.findViewById<View>(R.id.answerLLy).isShown }
        for (key in listOf("意", "想", "千", "万")) { // 一心一[意], 心[想]事成, 成[千]上[万]
            Thread.sleep(750) // the answer keys take one tap in 700 ms
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val keys = round.findViewById<RecyclerView>(R.id.answerLLy)
            // A key counts only if its text is the wanted character and it is shown; first throws,
            // failing the test, if no such key is on screen.
            tap((0 until keys.childCount).map { keys.getChildAt(it) }.first { it.findViewById<TextView>(R.id.idiomKeyTv).run { text.toString() == key && isShown } })
        }
        waitForTime("the level passed") { round.findViewById<View>(R.id.toNextIv).isShown }
        // Finishing the round and pulling to refresh must bring task 1 back marked "已完成".
        round.finish()
        pull(home.findViewById(R.id.pull_refresh_layout))
        waitForTime("the finished task") { findText(home.window.decorView, "已完成") != null }
        // the task's gold, paid once
        assertEquals((gold + 100).toString(), shownText(home, R.id.userGoldTv))
        click(findText(home.window.decorView, "已完成")!!)
        // Tapping the finished task must record one withdrawal of 0.20 under review.
        waitForTime("the withdrawal recorded") { server.backend.withdrawals.any { it.uid == user.uid } }
        val withdrawal = server.backend.withdrawals.single { it.uid == user.uid }
        assertEquals("审核中", withdrawal.status)
        assertEquals("0.20", withdrawal.money)
        // the second step's answer reaches the page: its success dialog
        waitForTime("the success dialog") { findText(home.window.decorView, "任务奖励已到账") != null }
    }

    /** A balance under one yuan shows its whole yuan, 0, on the home the app opens with. */
    @Test
    fun aBalanceUnderOneYuanShowsZeroWhenTheHomeOpens() {
        // The first home makes sure the user exists and is loaded; the second is opened fresh
        // after cash is set to 30.
        awaitTask(openHome().get(), "任务2")
        val cents = user.cashCents
        user.cashCents = 30
        val home = openHome().get()
        awaitTask(home, "任务2")
        // 30 cents is 0.30 yuan, shown by its whole yuan, "0"; the old cash is put back after.
        assertEquals("0", shownText(home, R.id.userMoneyTv))
        user.cashCents = cents
    }

    /** Task 2 opens the video page; its reward ring (on by the server's settings) paid finishes the task and pays its gold. */
    @Test
    fun videoTaskFinishedByTheRingOnTheVideoPagePaysItsGold() {
        // Clearing the private static instance field makes the home build a new RewardPresenter
        // instead of reusing one from an earlier test.
        RewardPresenter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) // a fresh process's
        val home = openHome().get()
        awaitTask(home, "任务2")
        val gold = user.gold
        click(findText(taskRow(home, "任务2"), "任务2")!!)
        // The feed must have more than three pages before the ring is used; ?: 0 keeps the wait
        // polling while the pager or its adapter is not there yet.
        waitForTime("the feed's first page") { home.findViewById<ViewPager>(DpR.id.ttdp_draw_pager)?.adapter?.count ?: 0 > 3 }
        // The ring is added straight to the window manager, so it is found among the shadow's
        // window views as the one holding games_add_gold_view.
        val ring = Shadow.extract<ShadowWindowManagerImpl>(home.windowManager).views.first { it.findViewById<View>(R.id.games_add_gold_view) != null }
        tap(ring)
        ShadowLooper.idleMainLooper()
        assertEquals(null, home.supportFragmentManager.findFragmentByTag("RewardDialog")) // the ring is not yet full
        val pager = home.findViewById<ViewPager>(DpR.id.ttdp_draw_pager)
        // Steps the pager through items 1 to redNeedNewsNum, one per feed page; with 5 it sets
        // items 1 to 5.
        for (i in 1..server.backend.settings.redNeedNewsNum) pager.currentItem = i
        ShadowLooper.idleMainLooper()
        Thread.sleep(1100)
        tap(ring)
        waitForTime("the reward dialog") { home.supportFragmentManager.findFragmentByTag("RewardDialog")?.view?.isShown == true }
        val dialog = home.supportFragmentManager.findFragmentByTag("RewardDialog")!!.requireView()
        // The full ring must offer 50 gold.
        assertEquals("+50金币", dialog.findViewById<TextView>(R.id.dp_reward_gold).text.toString())
        tap(dialog.findViewById(R.id.dp_reward_get))
        // Going back to tab "首页" must show task 2 as finished.
        tap(findText(home.findViewById(com.haoying.qwcd.R.id.home_tabs), "首页")!!)
        waitForTime("the finished task") { findText(taskRow(home, "任务2"), "已完成") != null }
        // the ring's 50 and the task's 200, once
        waitForTime("the gold") { shownText(home, R.id.userGoldTv) == (gold + 250).toString() }
        user.tasksDone.remove("2") // the other tests open the task's page
    }

    @Test
    fun homeRowsOpenTheVideoTaskTheLotteryAndTheAtm() {
        val home = openHome().get()
        // "0/3" is the video task row before any video is watched; the click must move it to
        // "1/3".
        waitForTime("the video task") { findText(home.window.decorView, "0/3") != null }
        // the video task (20000) plays a video; the server counts it and the row shows it
        click(listRow(home) { it is VideoTaskInfo }.findViewById(R.id.titleTv))
        waitForTime("the watched video counted") { findText(home.window.decorView, "1/3") != null }
        tap(listRow(home) { it is HomeLotteryTask }.findViewById(R.id.one_lay_one_image_view))
        // The lottery row must start a page with EXTRA_TYPE 2; the -1 default makes a missing
        // extra fail the check.
        assertEquals(2, shadowOf(home).nextStartedActivity.getIntExtra(InnerSplashActivity.EXTRA_TYPE, -1))
        tap(listRow(home) { it is ATMTaskInfo }.findViewById(R.id.one_lay_one_image_view))
        // The ATM row goes through DispatchActivity, which is built so that its own start, with
        // EXTRA_TYPE 10, can be read.
        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals(10, shadowOf(dispatch).nextStartedActivity.getIntExtra(InnerSplashActivity.EXTRA_TYPE, -1))
    }

    @Test
    fun newUserIsOfferedTheIdiomTaskTheHundredYuanAndTheLuckyRedPacket() {
        val home = openHome().get()
        waitForTime("the walk home's tasks") { findText(home.window.decorView, "任务1") != null }
        // the lucky red packet is ready: its claim pays the gold the server keeps
        assertEquals("立即领取", shownText(home, R.id.count_down_tips_1))
        val gold = user.gold
        tap(home.findViewById(R.id.count_down_lay_1))
        waitForTime("the lucky red packet's gold") { user.gold == gold + server.backend.walk.videoGold }
        tap(home.findViewById(R.id.animationLay))
        // The animation must start CashRedEnvelopeActivity.
        assertEquals(CashRedEnvelopeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // the limited challenge not yet joined: task 1 opens the idiom tab, with no 能量不足
        click(findText(home.window.decorView, "任务1")!!)
        ShadowLooper.idleMainLooper()
        // Tab 0 being hidden shows that task 1 switched to the idiom tab instead of starting a
        // page.
        assertTrue(home.supportFragmentManager.findFragmentByTag("home_tab_0")!!.isHidden)
    }

    @Test
    fun newUsersPacketLeadsToTheSignInGridWhoseSignInOpensTheWithdrawPage() {
        // freshGuide is called only here, since this class has no @Before.
        freshGuide()
        val home = openHome().get()
        waitForTime("the new user's red packet") { findText(home.window.decorView, "看视频开红包") != null }
        tap(home.findViewById(R.id.closeIv))
        waitForTime("the sign-in grid") { home.findViewById<View>(R.id.signInBtn)?.isShown == true }
        tap(home.findViewById(R.id.signInBtn))
        // no Alipay bound yet: the sign-in's withdrawal goes to the withdraw page
        assertEquals(AtmWithDrawActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /**
     * One server for the class, started before the first test and stopped after the last, so the
     * tests share its users, players and withdrawals.
     */
    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
