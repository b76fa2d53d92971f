package com.garrilix.walk.home

import android.webkit.WebView
import backend.BackendServer
import com.garrilix.walk.R
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.plays.activity.HbyActivity
import com.haoying.qwcd.findText
import com.haoying.qwcd.waitForTime
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.UserManager

/** The walk home's rewards as a new user meets them, from the launcher on, over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class HomeRewardsTest {

    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()

    private val user get() = server.backend.byUid(UserManager.getInstance().uid)!!

    @Before
    fun freshStart() = freshGuide()

    @Test
    fun newUserRedPacketPaysTheCashItOffers() {
        val home = openHome().get()
        waitForTime("the new user's red packet") { findText(home.window.decorView, "看视频开红包") != null }
        assertEquals("0.30", shownText(home, R.id.moneyTv))
        val cash = user.cashCents
        tap(findText(home.window.decorView, "看视频开红包")!!)
        waitForTime("the packet's cash") { user.cashCents == cash + 30 }
        waitForTime("its reward") { home.supportFragmentManager.findFragmentByTag("RedPacketDialog")?.view?.let { findText(it, "恭喜获得0.30元红包") } != null }
    }

    @Test
    fun goldSlotRedPacketPaysTheSlotsGold() {
        val home = openHome().get()
        waitForTime("the gold slot") { shownText(home, R.id.task_name_left_top) == "20金币" }
        val gold = user.gold
        tap(home.findViewById(R.id.task_lay_left_top))
        ShadowLooper.idleMainLooper()
        tap(dialog<NewYunDongRedDialogFragment>(home).findViewById(R.id.btnIv))
        waitForTime("the slot's gold") { user.gold == gold + 20 }
    }

    @Test
    fun zeroThresholdRedPacketDoublesByVideo() {
        val home = openHome().get()
        waitForTime("the cash slot") { shownText(home, R.id.task_name_left_bottom) == "现金红包" }
        user.cashCents = 0
        tap(home.findViewById(R.id.task_lay_left_bottom))
        ShadowLooper.idleMainLooper()
        tap(dialog<NewLmkHongbaoDialogFragment>(home).findViewById(R.id.btnLay))
        waitForTime("the packet's result") { stepPage(home).childFragmentManager.fragments.any { it is NewLmkGoldResultDialogFragment && it.isShowing() } }
        val paid = user.cashCents
        tap(dialog<NewLmkGoldResultDialogFragment>(home).findViewById(R.id.doubleBtnIv))
        waitForTime("the double") { user.cashCents == 2 * paid }
    }

    @Test
    fun redPacketRainPagePaysTheTasksGold() {
        val home = openHome().get()
        click(findText(taskRow(home, "任务3"), "任务3")!!)
        val rain = Robolectric.buildActivity(HbyActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        // a WebView here fetches nothing: the test asks the server for the page and follows its link, as the WebView would
        val page = URL(shadowOf(rain.findViewById<WebView>(R.id.plays_hby_web)).lastLoadedUrl)
        val link = Regex("href=\"([^\"]+)\"").find(page.readText())!!.groupValues[1]
        val gold = user.gold
        assertTrue(URL(page, link).readText().contains("恭喜获得300金币"))
        assertEquals(gold + 300, user.gold)
    }

    private fun stepPage(home: HomeActivity) = home.supportFragmentManager.findFragmentByTag("home_tab_0")!!

    private inline fun <reified T> dialog(home: HomeActivity) =
        stepPage(home).childFragmentManager.fragments.last { it is T }.requireView()

    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
