/*
 * Robolectric tests of the walk home's rewards for a new user: red packets, the gold and cash
 * slots, the packet rain, the main guide, the floating packet, the app carousel, the random
 * withdraw, the first video and the RTA Alipay slot. freshGuide runs before each test. Each test
 * then sets local flags in MmkvStore and fields on the server's user, opens HomeActivity, waits
 * for a view or text, taps it, and checks the result on the server's user record or withdrawals as
 * well as on screen. Dialogs are child fragments of the first tab's fragment, found through
 * stepPage and dialog. Tests that change the server's settings put them back in finally, because
 * one server serves the whole class.
 */
package com.garrilix.walk.home

import android.app.DownloadManager
import android.view.View
import backend.BackendServer
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.walk.R
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.RedPackAnswerDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.haoying.qwcd.findText
import com.haoying.qwcd.waitForTime
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.MmkvStore
import unnamed.UserManager

/** The walk home's rewards as a new user meets them, from the launcher on, over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class HomeRewardsTest {

    /**
     * Applied around each test through its getter, where JUnit looks for rules in Kotlin.
     */
    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()

    /**
     * Reads the server's record for the current UserManager uid on each access; !! fails the test
     * if the server has no such user.
     */
    private val user get() = server.backend.byUid(UserManager.getInstance().uid)!!

    /**
     * Every test in this class starts after the same freshGuide call, unlike HomeStepTest, where
     * only one test makes it.
     */
    @Before
    fun freshStart() = freshGuide()

    @Test
    fun newUserRedPacketPaysTheCashItOffers() {
        val home = openHome().get()
        waitForTime("the new user's red packet") { findText(home.window.decorView, "看视频开红包") != null }
        // The packet offers 30 cents, shown as "0.30"; the cash is read before the tap so the wait
        // below asks for exactly those 30 more.
        assertEquals("0.30", shownText(home, R.id.moneyTv))
        val cash = user.cashCents
        tap(findText(home.window.decorView, "看视频开红包")!!)
        waitForTime("the packet's cash") { user.cashCents == cash + 30 }
        // The ?. chain keeps the wait polling while the "RedPacketDialog" fragment or its view is
        // not there yet, instead of throwing.
        waitForTime("its reward") { home.supportFragmentManager.findFragmentByTag("RedPacketDialog")?.view?.let { findText(it, "恭喜获得0.30元红包") } != null }
    }

    @Test
    fun goldSlotRedPacketPaysTheSlotsGold() {
        val home = openHome().get()
        // The top-left slot must read "20金币", and its dialog's button must pay exactly those 20
        // gold.
        waitForTime("the gold slot") { shownText(home, R.id.task_name_left_top) == "20金币" }
        val gold = user.gold
        tap(home.findViewById(R.id.task_lay_left_top))
        // Running the looper lets the dialog fragment be added before dialog() looks it up;
        // without it, last{} would throw.
        ShadowLooper.idleMainLooper()
        tap(dialog<NewYunDongRedDialogFragment>(home).findViewById(R.id.btnIv))
        waitForTime("the slot's gold") { user.gold == gold + 20 }
    }

    @Test
    fun zeroThresholdRedPacketDoublesByVideo() {
        val home = openHome().get()
        waitForTime("the cash slot") { shownText(home, R.id.task_name_left_bottom) == "现金红包" }
        // With cash at 0 before the packet, whatever it pays becomes the whole balance, so
        // doubling must leave exactly twice that; 30 paid must read 60.
        user.cashCents = 0
        tap(home.findViewById(R.id.task_lay_left_bottom))
        ShadowLooper.idleMainLooper()
        tap(dialog<NewLmkHongbaoDialogFragment>(home).findViewById(R.id.btnLay))
        // The result dialog is looked for among the first tab's child fragments and must both
        // exist and be showing.
        waitForTime("the packet's result") { stepPage(home).childFragmentManager.fragments.any { it is NewLmkGoldResultDialogFragment && it.isShowing() } }
        val paid = user.cashCents
        tap(dialog<NewLmkGoldResultDialogFragment>(home).findViewById(R.id.doubleBtnIv))
        waitForTime("the double") { user.cashCents == 2 * paid }
    }

    @Test
    fun redPacketRainPagePaysTheTasksGold() {
        val home = openHome().get()
        awaitTask(home, "任务3")
        val gold = user.gold
        // The gold is compared with no wait after rainOpened returns, so the rain page's 300 gold
        // must already be on the server by then.
        assertTrue(rainOpened(home).contains("恭喜获得300金币"))
        assertEquals(gold + 300, user.gold)
    }

    /**
     * After the new user's packet, the sign-in grid and the withdraw page, the main guide shows on
     * the cash slot; once the guide is through, the cash slot's packet leads to the hundred-yuan list.
     */
    @Test
    fun newUsersMainGuideShowsOnTheCashSlotThenTheHundredYuanListIsOffered() {
        // Clearing these four flags and setting the packet time to -1 puts the store back to a
        // main guide not yet seen; guideActive is reset directly as well.
        for (key in listOf("KEY_WALK_MAIN_SHOW_GUIDE", "KEY_WALK_MAIN_GUIDE_3", "KEY_WALK_MAIN_GUIDE_IDIOM_7", "KEY_WALK_MAIN_GUIDE_VIDEO_7")) MmkvStore.encodeBool(key, false)
        MmkvStore.encodeLong("KEY_EX_TX_HONG_BAO_TIME", -1)
        GuideMainUtils.guideActive = false
        val home = openHome().get()
        waitForTime("the new user's red packet") { findText(home.window.decorView, "看视频开红包") != null }
        tap(home.findViewById(R.id.closeIv))
        waitForTime("the sign-in grid") { home.findViewById<View>(R.id.signInBtn)?.isShown == true }
        tap(home.findViewById(R.id.signInBtn))
        val withdrawPage = shadowOf(home).nextStartedActivity
        // The withdraw page is never built: its RESULT_GUIDE_DONE result is handed straight to the
        // home, and that is what must move the home on to the guide on the cash slot.
        shadowOf(home).receiveResult(withdrawPage, AtmWithDrawActivity.RESULT_GUIDE_DONE, null)
        waitForTime("the guide on the cash slot") { home.findViewById<View>(R.id.guide_content_3)?.isShown == true }
        // the guide's three steps (the cash slot, the idiom task, the video task), each skipped
        repeat(3) {
            waitForTime("the guide's step ${it + 1}") { findText(home.window.decorView, "跳过") != null }
            tap(findText(home.window.decorView, "跳过")!!)
        }
        // One second of looper time lets the guide's last step close before needsMainGuide is
        // asked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(GuideMainUtils.needsMainGuide())
        tap(home.findViewById(R.id.task_lay_left_bottom))
        ShadowLooper.idleMainLooper()
        tap(dialog<NewLmkHongbaoDialogFragment>(home).findViewById(R.id.btnLay))
        waitForTime("the packet's result") { stepPage(home).childFragmentManager.fragments.any { it is NewLmkGoldResultDialogFragment && it.isShowing() } }
        // Here the result dialog is closed, not doubled; with the guide through, that must lead to
        // the hundred-yuan list, and the walk/baiyuan request shows the list was asked of the
        // server.
        tap(dialog<NewLmkGoldResultDialogFragment>(home).findViewById(R.id.closeIv))
        waitForTime("the hundred-yuan list") { stepPage(home).childFragmentManager.fragments.any { it is NewBYHongBaoDialogFragment && it.isShowing() } }
        assertTrue("walk/baiyuan" in server.requests)
    }

    /** The floating red packet's video pays its gold once a day; the packet is gone after. */
    @Test
    fun floatingRedPacketPaysItsGoldOnceADay() {
        MmkvStore.encodeBool("KEY_NEW_USER_RED", true)
        val home = openHome().get()
        waitForTime("the floating red packet") { home.findViewById<View>(R.id.floatingWidget)?.isShown == true }
        // the packet keeps its icon's size, off the step button and the task rows' buttons
        val packet = home.findViewById<View>(R.id.floatingWidget)
        // The width must be 64 dp in pixels within 1 px; at a density of 2.0 that is 128.
        assertEquals(64 * home.resources.displayMetrics.density, packet.width.toFloat(), 1f)
        // Both views are compared by their on-screen rectangles, so views with different parents
        // are measured in the same coordinates.
        assertFalse(android.graphics.Rect.intersects(screenRect(packet), screenRect(home.findViewById(R.id.stepClickGetGoldBtn))))
        assertFalse(android.graphics.Rect.intersects(screenRect(packet), screenRect(taskRow(home, "任务1").findViewById(R.id.button_lay))))
        val gold = user.gold
        tap(home.findViewById(R.id.floatingWidget))
        ShadowLooper.idleMainLooper()
        tap(dialog<RedPackAnswerDialogFragment>(home).findViewById(R.id.confirmBtn))
        // The expected gold is the server's walk.floatingHbGold rather than a literal, so the test
        // follows that setting.
        waitForTime("the packet's gold") { user.gold == gold + server.backend.walk.floatingHbGold }
        // After today's payment, a refresh must hide the packet.
        pull(home.findViewById(R.id.pull_refresh_layout))
        waitForTime("the packet gone") { !home.findViewById<View>(R.id.floatingWidget).isShown }
    }

    /** The header's carousel offers an app: its button downloads the package the server links to. */
    @Test
    fun appCarouselDownloadsTheAppItOffers() {
        MmkvStore.encodeBool("KEY_NEW_USER_RED", true)
        val home = openHome().get()
        // Both conditions are needed: the flipper shown, and a "去下载" button inside it to tap.
        waitForTime("the app carousel") { home.findViewById<View>(R.id.vf_app_flow)?.isShown == true && findText(home.findViewById(R.id.vf_app_flow), "去下载") != null }
        tap(findText(home.findViewById(R.id.vf_app_flow), "去下载")!!)
        waitForTime("the download's confirmation") { findText(home.window.decorView, "确定下载该app?") != null }
        tap(home.findViewById(com.garrilix.common.R.id.tv_confirm_ok))
        val downloads = shadowOf(home.getSystemService(DownloadManager::class.java))
        // The newest request is taken as id requestCount - 1, and its URI must be the server's
        // media base plus the apk's name.
        val request = shadowOf(downloads.getRequest((downloads.requestCount - 1).toLong()))
        assertEquals(server.backend.tools.mediaBase + "com.example.walkmate.apk", request.uri.toString())
        // The URL is also fetched, and it must answer 200 from the running server.
        assertEquals(200, (URL(request.uri.toString()).openConnection() as java.net.HttpURLConnection).responseCode)
    }

    /** The random withdraw's popup opens the withdraw page on the day's random amount, recorded under review apart from the cash. */
    @Test
    fun randomWithdrawOffersTheDaysAmountUnderReview() {
        MmkvStore.encodeBool("KEY_NEW_USER_RED", true)
        MmkvStore.encodeBool("KEY_WALK_MAIN_SHOW_GUIDE", true) // the main guide is through
        MmkvStore.encodeLong("KEY_EX_TX_HONG_BAO_TIME", -1)
        MmkvStore.encodeInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
        // This user's earlier withdrawals are cleared so single{} below finds exactly one, and
        // cash is set to 0 so the last check can show that the withdrawal left the cash balance
        // alone.
        server.backend.withdrawals.removeIf { it.uid == user.uid }
        user.cashCents = 0
        user.bindAli = true
        server.backend.answerGame.player(user).phone = "13800138000"
        val home = openHome().get()
        waitForTime("the step button") { home.findViewById<View>(R.id.stepClickGetGoldBtn)?.isShown == true }
        tap(home.findViewById(R.id.stepClickGetGoldBtn))
        waitForTime("the step reward") { stepPage(home).childFragmentManager.fragments.any { it is ShowGoldDialogFragment && it.isShowing() } }
        tap(dialog<ShowGoldDialogFragment>(home).findViewById(R.id.closeIv))
        waitForTime("the random withdraw's popup") { findText(home.window.decorView, "随机提现机会") != null }
        tap(home.findViewById(R.id.txBtn))
        val toPage = shadowOf(home).nextStartedActivity
        val page = Robolectric.buildActivity(AtmWithDrawActivity::class.java, toPage).setup().visible().get()
        // The day's amount is read from the server; 123 cents formats as "1.23", which the balance
        // text must contain and the recorded money must equal.
        val cents = server.backend.walk.randomCents(user)
        waitForTime("the random amount") { shownText(page, R.id.atm_balance)?.contains(String.format("%.2f", cents / 100.0)) == true }
        tap(page.findViewById(R.id.atm_withdraw))
        waitForTime("the withdrawal recorded") { server.backend.withdrawals.any { it.uid == user.uid } }
        val withdrawal = server.backend.withdrawals.single { it.uid == user.uid }
        assertEquals(String.format("%.2f", cents / 100.0), withdrawal.money)
        assertEquals("审核中", withdrawal.status)
        assertEquals(0, user.cashCents)
    }

    /** With the config playing videos, the first walk video of a launch (the video task's) plays once and pays. */
    @Test
    fun firstVideoOfALaunchPlaysAndPaysTheVideoTask() {
        // The switch is 0 for this test only; finally sets it back to 1 even when an assertion
        // fails, because later tests use the same server.
        server.backend.settings.rewardGoldAdSwitch = 0
        try {
            remake(RewardSinglePresenter, RewardSinglePresenter::class.java)
            val home = openHome().get()
            // Exactly one ad must be shown for the video task, with no LoadingDialog left on
            // screen.
            assertEquals(1, adsShownPlayingTheVideoTask(home))
            assertFalse(ShadowDialog.getShownDialogs().any { it is LoadingDialog && it.isShowing })
        } finally {
            server.backend.settings.rewardGoldAdSwitch = 1
        }
    }

    /** A user the RTA setting targets gets the Alipay cash slot: its popup's video pays it once, then none is left today. */
    @Test
    fun alipayCashSlotPaysTheRtaUserOnce() {
        MmkvStore.encodeBool("KEY_NEW_USER_RED", true)
        MmkvStore.encodeBool("KEY_WALK_MAIN_SHOW_GUIDE", true)
        val home = openHome().get()
        // Task 1 is awaited so the first load is done before the user's RTA fields change; the
        // pull then asks for the slots again.
        awaitTask(home, "任务1")
        server.backend.withdrawals.removeIf { it.uid == user.uid }
        // Earlier withdrawals are cleared for single{} below, and the user is targeted, not yet
        // paid and Alipay-bound.
        user.apply { rtaTarget = true; rtaPaid = false; bindAli = true }
        pull(home.findViewById(R.id.pull_refresh_layout))
        // rtaMoneyCents of 150 formats as "1.50", so the top-right slot must read "1.50元".
        val money = String.format("%.2f", server.backend.settings.rtaMoneyCents / 100.0)
        waitForTime("the Alipay cash slot") { shownText(home, R.id.task_name_right_top) == money + "元" }
        tap(home.findViewById(R.id.task_lay_right_top))
        waitForTime("the Alipay cash popup") { home.findViewById<View>(R.id.btnWithdraw)?.isShown == true }
        tap(home.findViewById(R.id.btnWithdraw))
        waitForTime("the withdrawal recorded") { server.backend.withdrawals.any { it.uid == user.uid } }
        assertEquals(money, server.backend.withdrawals.single { it.uid == user.uid }.money)
        waitForTime("the success dialog") { findText(home.window.decorView, "恭喜成功提现${money}元") != null }
        // The header_tasks requests are counted before the pull, so the wait sees a new request
        // and not the first load's.
        val asked = server.requests.count { it == "walk/header_tasks" }
        pull(home.findViewById(R.id.pull_refresh_layout))
        waitForTime("the slots asked again") { server.requests.count { it == "walk/header_tasks" } > asked }
        repeat(5) { Thread.sleep(100); ShadowLooper.idleMainLooper() } // their answer
        tap(home.findViewById(R.id.task_lay_right_top))
        // Tapping the slot again after the payment must give the daily-limit toast instead of a
        // second withdrawal.
        assertEquals("今日领取已达上限，请明日再来~", ShadowToast.getTextOfLatestToast())
    }

    /** With the RTA switch off, the RTA user is offered no Alipay cash slot. */
    @Test
    fun rtaSwitchOffOffersNoAlipayCash() {
        // The switch is off for this test only and is turned back on in finally.
        server.backend.settings.zfbRtaSwitch = false
        try {
            val home = openHome().get()
            awaitTask(home, "任务1")
            user.apply { rtaTarget = true; rtaPaid = false; bindAli = true }
            val asked = server.requests.count { it == "walk/header_tasks" }
            pull(home.findViewById(R.id.pull_refresh_layout))
            waitForTime("the slots asked again") { server.requests.count { it == "walk/header_tasks" } > asked }
            repeat(5) { Thread.sleep(100); ShadowLooper.idleMainLooper() } // the slots' answer
            // The slot's name must not take the "…元" form of the Alipay slot; the ?. comparison
            // also passes when the view shows no text.
            assertFalse(shownText(home, R.id.task_name_right_top)?.endsWith("元") == true)
        } finally {
            server.backend.settings.zfbRtaSwitch = true
        }
    }

    /**
     * getLocationOnScreen fills the two-element array with x and y; the view's width and height
     * are added to make the right and bottom edges.
     */
    private fun screenRect(view: View) = IntArray(2).let { view.getLocationOnScreen(it); android.graphics.Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /**
     * Tab 0's fragment, found by its tag; !! fails if it has not been added.
     */
    private fun stepPage(home: HomeActivity) = home.supportFragmentManager.findFragmentByTag("home_tab_0")!!

    /**
     * reified lets the is-check use T at run time; last picks the newest such fragment if several
     * were added, and requireView throws if it has no view.
     */
    private inline fun <reified T> dialog(home: HomeActivity) =
        stepPage(home).childFragmentManager.fragments.last { it is T }.requireView()

    /**
     * One server for the class, started before the first test and stopped after the last.
     */
    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
