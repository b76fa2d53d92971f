/*
 * Checks the play pages against one BackendServer per class, looking at both the text each page
 * shows and the gold or cash the server then holds for the user. Most pages are reached the way
 * the home reaches them: open() starts InnerSplashActivity with a type and follows the activity it
 * starts. Some pages are built directly. Before each test, session() drops the stored user and
 * sets a random device id. It then waits until the server knows a user for that session, so the
 * amounts each test asserts start from a new user.
 */
package com.garrilix.walk.plays

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import backend.BackendServer
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.plays.activity.CircleLotteryActivity
import com.garrilix.walk.plays.activity.HbyActivity
import com.garrilix.walk.plays.activity.LuckyFlopActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.walk.plays.fragment.DayAtmFragment
import com.haoying.qwcd.waitFor
import com.haoying.qwcd.waitForTime
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AppConfigLoader
import unnamed.LoadCallback
import unnamed.MmkvStore
import unnamed.UserManager

/** The play pages the home reaches through InnerSplashActivity: each opens, and its main action reaches the server. */
@RunWith(RobolectricTestRunner::class)
class PlaysPagesTest {

    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()

    /**
     * Nullable here because session() polls it until the server knows the uid; the tests use !!
     * after that.
     */
    private val user get() = server.backend.byUid(UserManager.getInstance().uid)

    /** Each test plays as a new user: a new device asks the server for its own session. */
    @Before
    fun session() {
        // Clearing the stored user and setting a random device id makes the config load ask the
        // server for a new session.
        UserManager.getInstance().clearUserInfo()
        MmkvStore.encodeString("KEY_DEVICE_ID", UUID.randomUUID().toString())
        var done = false
        AppConfigLoader(object : LoadCallback {
            override fun onSuccess(well: Int, result: String?) { done = true }
            override fun onFail(errorCode: Int, msg: String?) { done = true }
        }).load()
        // Either callback ends the load, but the wait also needs the server to know the uid, so a
        // failed load keeps it waiting until waitFor gives up.
        waitFor("the session") { done && user != null }
    }

    @Test
    fun lotteryTypeOpensTheWheelAndADrawAddsThePrizesGold() {
        // Type 2 must route to the lottery wheel; open fails the test if the splash starts
        // anything else.
        val page = open(2, CircleLotteryActivity::class.java)
        val cell = page.findViewById<TextView>(R.id.plays_lottery_cell_0)
        waitFor("the wheel") { cell.text.isNotEmpty() }
        assertEquals("10金币", cell.text.toString())
        assertEquals("今日剩余 5 次", page.findViewById<TextView>(R.id.plays_lottery_times).text.toString())
        // Read before the draw so the prize is the difference the server adds.
        val before = user!!.gold

        page.findViewById<TextView>(R.id.plays_lottery_start).performClick()
        val result = page.findViewById<TextView>(R.id.plays_lottery_result)
        waitForTime("the prize") { result.text.isNotEmpty() }

        // The prize is taken from the server's gold. The result text must name it, the day's draws
        // must drop from 5 to 4, and the stored KEY_USER_GOLD must match the server's total.
        val won = user!!.gold - before
        assertTrue(won > 0)
        assertEquals("恭喜获得 ${won}金币", result.text.toString())
        assertEquals("今日剩余 4 次", page.findViewById<TextView>(R.id.plays_lottery_times).text.toString())
        assertEquals(user!!.gold.toString(), MmkvStore.decodeString("KEY_USER_GOLD"))
    }

    @Test
    fun redPacketTypeOpensThePacketsAndAnOpenedOneAddsItsAmount() {
        val page = open(3, RedEnvelopesActivity::class.java)
        val balance = page.findViewById<TextView>(R.id.plays_hongbao_balance)
        waitFor("today's packets") { balance.text.isNotEmpty() }
        assertEquals("我的余额：0.00 元", balance.text.toString())
        assertEquals("今日还可抽 5 个红包", page.findViewById<TextView>(R.id.plays_hongbao_left).text.toString())

        val packet = page.findViewById<TextView>(R.id.plays_hongbao_open)
        packet.performClick()
        // The button's text changes on the click itself, before the server answers.
        assertEquals("开启中…", packet.text.toString())
        val tip = page.findViewById<TextView>(R.id.plays_hongbao_tip)
        waitForTime("the packet to open") { tip.text.isNotEmpty() }

        val cents = user!!.cashCents
        assertTrue(cents in 10..100)
        // Formats cents as yuan with two decimals, for example 37 gives "0.37" and 100 gives
        // "1.00".
        val money = String.format("%d.%02d", cents / 100, cents % 100)
        assertEquals("$money 元", tip.text.toString())
        assertEquals("我的余额：$money 元", balance.text.toString())
        assertEquals("今日还可抽 4 个红包", page.findViewById<TextView>(R.id.plays_hongbao_left).text.toString())
        // Once opened, the button shows a wait before the next packet, ending in "后可抽".
        assertTrue(packet.text.toString().endsWith("后可抽"))
    }

    @Test
    fun withdrawTypeOpensTheDailyAtmAndAWithdrawalIsRecordedUnderReview() {
        // Set on the server before the page loads, so the page reads a balance of 1.00 yuan.
        user!!.cashCents = 100
        user!!.bindAli = true
        val context = RuntimeEnvironment.getApplication()
        // Type 10 routes to a BaseReplaceFragmentActivity that hosts DayAtmFragment.
        val intent = Intent(context, InnerSplashActivity::class.java).putExtra(InnerSplashActivity.EXTRA_TYPE, 10)
        val splash = Robolectric.buildActivity(InnerSplashActivity::class.java, intent).setup().get()
        assertTrue(splash.isFinishing)
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Idling runs the pending fragment transaction so findFragmentById can see the page.
        ShadowLooper.idleMainLooper()
        val page = host.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content)
        assertTrue(page is DayAtmFragment)
        val root = page!!.requireView()
        // Each offer's button is found by a tag holding its amount; the wait ends once the
        // server's offers are on screen.
        waitFor("the day's offer") { root.findViewWithTag<TextView>("0.30") != null }
        assertEquals("我的余额：1.00 元", root.findViewById<TextView>(R.id.plays_atm_balance).text.toString())
        assertEquals("提现", root.findViewWithTag<TextView>("0.30").text.toString())
        assertEquals("余额不足", root.findViewWithTag<TextView>("5.00").text.toString())

        // Worked case: 100 cents minus the 0.30 offer leaves 70 cents, shown as "0.70 元". The 0.50
        // offer then reads "明日再来". The new record holds this uid, "0.30", pay type "2" and the
        // same status the button shows.
        root.findViewWithTag<TextView>("0.30").performClick()
        waitForTime("the offer after the withdrawal") { root.findViewWithTag<TextView>("0.30").text.toString() == "审核中" }

        assertEquals("我的余额：0.70 元", root.findViewById<TextView>(R.id.plays_atm_balance).text.toString())
        assertEquals("明日再来", root.findViewWithTag<TextView>("0.50").text.toString())
        val record = server.backend.withdrawals.last()
        assertEquals(listOf(user!!.uid, "0.30", "2", "审核中"), listOf(record.uid, record.money, record.pay_type, record.status))
        assertEquals(70L, user!!.cashCents)
    }

    @Test
    fun hundredYuanEnvelopeOpensOnceAndThenShowsWhatIsInIt() {
        // Built directly rather than through the splash; the server keeps each user's amount in
        // plays.cashRed, keyed by uid.
        val first = Robolectric.buildActivity(CashRedEnvelopeActivity::class.java).setup().get()
        val money = first.findViewById<TextView>(R.id.plays_cash_red_money)
        waitFor("the envelope") { money.text.isNotEmpty() }
        val cents = server.backend.plays.cashRed[user!!.uid]!!
        val yuan = String.format("%d.%02d", cents / 100, cents % 100)
        assertEquals("恭喜拆得", first.findViewById<TextView>(R.id.plays_cash_red_label).text.toString())
        assertEquals("$yuan 元", money.text.toString())
        assertEquals(0L, user!!.cashCents) // it pays out only at its target

        // A second instance of the page must show the same amount under the other label, so the
        // envelope is opened only once per user.
        val again = Robolectric.buildActivity(CashRedEnvelopeActivity::class.java).setup().get()
        waitFor("the envelope again") { again.findViewById<TextView>(R.id.plays_cash_red_money).text.isNotEmpty() }
        assertEquals("已拆得", again.findViewById<TextView>(R.id.plays_cash_red_label).text.toString())
        assertEquals("$yuan 元", again.findViewById<TextView>(R.id.plays_cash_red_money).text.toString())
    }

    @Test
    fun redPacketRainShowsTheTasksPage() {
        // Robolectric's WebView records the loaded URL without fetching it, so only the URL taken
        // from the "url" extra and the page title are checked.
        val intent = Intent(RuntimeEnvironment.getApplication(), HbyActivity::class.java).putExtra("url", "https://example.com/hby.html")
        val page = Robolectric.buildActivity(HbyActivity::class.java, intent).setup().get()
        assertEquals("https://example.com/hby.html", shadowOf(page.findViewById<WebView>(R.id.plays_hby_web)).lastLoadedUrl)
        assertEquals("红包雨", page.findViewById<TextView>(R.id.plays_page_title).text.toString())
    }

    @Test
    fun idiomQuizPaysARightAnswerAndMovesOn() {
        val root = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Posting this event moves the home to its quiz page; idling lets the subscriber run on
        // the main looper.
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_DT_PAGE))
        ShadowLooper.idleMainLooper()
        val idiom = root.findViewById<TextView>(R.id.plays_idiom_text)
        waitFor("the first question") { idiom.text.isNotEmpty() }
        assertEquals("画龙点_", idiom.text.toString())
        val right = root.findViewById<TextView>(R.id.plays_idiom_option_3)
        assertEquals("睛", right.text.toString())

        right.performClick()
        val king = root.findViewById<TextView>(R.id.plays_idiom_king)
        // Both texts must change: the next question and the count of right answers left before the
        // red packet.
        waitFor("the next question") { idiom.text.toString() == "守株待_" && king.text.toString() == "再答对 2 题得 0.50 元红包" }

        assertEquals("回答正确 +20 金币", root.findViewById<TextView>(R.id.plays_idiom_result).text.toString())
        // Exactly 20 because the session started a new user, so one right answer is the whole
        // balance.
        assertEquals(20, user!!.gold)
    }

    @Test
    fun flopTypeOpensTheCardsAndATurnedCardAddsItsGold() {
        // Type 0 must route to the card flip page.
        val page = open(0, LuckyFlopActivity::class.java)
        val times = page.findViewById<TextView>(R.id.plays_flop_times)
        waitFor("today's flips") { times.text.isNotEmpty() }
        assertEquals("今日还可翻 3 次，最高 100 金币", times.text.toString())

        val card = page.findViewById<TextView>(R.id.plays_flop_card_4)
        card.performClick()
        waitFor("the card") { card.text.toString() != "?" }

        val coin = user!!.gold
        // A new user had no gold, so the total equals the turned card's prize, which must be one
        // of the listed values.
        assertTrue(coin in listOf(10, 20, 30, 50, 88, 100))
        assertEquals("+$coin", card.text.toString())
        assertEquals("恭喜获得 $coin 金币", page.findViewById<TextView>(R.id.plays_flop_result).text.toString())
        assertEquals("今日还可翻 2 次，最高 100 金币", times.text.toString())
    }

    /** InnerSplashActivity with [type] closes and opens [page]; the page is started and returned. */
    private fun <T : android.app.Activity> open(type: Int, page: Class<T>): T {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, InnerSplashActivity::class.java).putExtra(InnerSplashActivity.EXTRA_TYPE, type)
        val splash = Robolectric.buildActivity(InnerSplashActivity::class.java, intent).setup().get()
        // The splash must finish during setup, after starting the page its type selects.
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        // Fails the test if the type routes to a different page.
        assertEquals(page.name, next.component!!.className)
        // Built and set up but not made visible; the tests that use it call performClick rather
        // than tap.
        return Robolectric.buildActivity(page, next).setup().get()
    }

    companion object {
        /**
         * One server for the class, started before the first test and stopped after the last.
         */
        lateinit var server: BackendServer

        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
