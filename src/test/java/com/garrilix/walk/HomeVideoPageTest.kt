/*
 * Drives the app from the launcher through sign-in's skip to the home, posts the event that
 * switches it to the video page, and checks the feed pager against a local BackendServer started
 * once for the whole class. Each test repeats the same launch path and then waits on the pager
 * before touching a page. The pager's page index is matched to the server's video list, so the
 * tests depend on the feed keeping the server's order. The share sheet and the "mine" page are
 * reached through dialogs and activities started from the application context, so those intents
 * are read from the application's shadow.
 */
package com.garrilix.walk

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity
import com.bytedance.sdk.dp.host.act.DPHomePageActivity
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.LoginActivity
import com.garrilix.walk.home.activity.SplashActivity
import com.haoying.qwcd.findText
import com.haoying.qwcd.waitFor
import com.haoying.qwcd.waitForTime
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.FeedSettings
import java.util.concurrent.TimeUnit
import com.bytedance.sdk.dp.dpsdk_live.R as DpR

/** The home's video page: the content feed from the widget factory (its reward ring: HomeStepTest, from task 2). */
@RunWith(RobolectricTestRunner::class)
class HomeVideoPageTest {

    /**
     * JUnit sees this rule through its getter, so it wraps every test in the class.
     */
    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()


    /** launcher → sign-in → skip → home; the walk home asks for the video page by its event. */
    private fun openVideoPage(): FragmentActivity {
        // The launcher is only set up, not made visible; the loop waits until it finishes, which
        // happens after it has started the sign-in page.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the launcher to move on") { splash.isFinishing }
        // Reading nextStartedActivity takes the launcher's intent off its queue, so the sign-in
        // page is built from the intent the app really sent.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().visible().get()
        // Advances the main looper clock by one second so delayed posts on the sign-in page have
        // run before the skip is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        login.findViewById<View>(R.id.tvBtnJump).performClick()
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(login).nextStartedActivity).setup().visible().get()
        // A plain post, not a sticky one, is delivered only to subscribers already registered, so
        // it is sent after the home has been set up and made visible.
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_VIDEO_PAGE))
        return home
    }

    private fun pager(home: FragmentActivity): ViewPager {
        // The elvis binds tighter than the comparison: a pager that is not inflated yet, or has no
        // adapter, counts as 0 pages and the wait goes on until there are at least 3.
        waitFor("the feed's first page") { home.findViewById<ViewPager>(DpR.id.ttdp_draw_pager)?.adapter?.count ?: 0 > 2 }
        return home.findViewById(DpR.id.ttdp_draw_pager)
    }

    @Test
    fun videoPageShowsTheFeedFromTheServer() {
        val home = openVideoPage()
        val pager = pager(home)
        // The request log lives on the shared server, so this only proves that some feed request
        // reached it, not that it came from this test.
        assertTrue(server.requests.contains("dp/feed/draw"))
        val shown = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<TextView>(DpR.id.ttdp_draw_item_desc).text.toString() }
        // The video at the pager's current index in the server's feed must have its title on one
        // of the attached pages.
        assertTrue(shown.contains(server.backend.feed.videos[pager.currentItem].title))
    }

    /** The page the pager shows: the one with the current video's text. */
    private fun currentPage(pager: ViewPager): View = (0 until pager.childCount).map { pager.getChildAt(it) }
        .first { it.findViewById<TextView>(DpR.id.ttdp_draw_item_desc).text.toString() == server.backend.feed.videos[pager.currentItem].title }

    /** With the comment panel open, back closes the panel, not the home. */
    @Test
    fun backClosesTheOpenCommentPanelAndKeepsTheHome() {
        val home = openVideoPage()
        // The comment icon is clicked on the current page, not on a neighbouring page that the
        // pager keeps attached.
        currentPage(pager(home)).findViewById<View>(DpR.id.ttdp_draw_item_comment_icon).performClick()
        waitForTime("the comment panel") { home.findViewById<View>(DpR.id.ttdp_draw_comment_close)?.isShown == true }
        home.onBackPressed()
        // The panel counts as closed once its close button is no longer anywhere in the home's
        // views.
        waitForTime("the panel to close") { home.findViewById<View>(DpR.id.ttdp_draw_comment_close) == null }
        assertFalse(home.isFinishing)
    }

    /** 我的 → 关注 open, an author followed from the feed joins it by name and opens the author's page. */
    @Test
    fun anAuthorFollowedFromTheFeedShowsByNameInMyFollows() {
        val home = openVideoPage()
        val page = currentPage(pager(home))
        // The share sheet is opened only after the settings list "me" among their category names.
        waitFor("the content settings") { FeedSettings.getInstance().categoryNames.contains("me") }
        page.findViewById<View>(DpR.id.ttdp_draw_item_share_icon).performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(DpR.id.ttdp_recycler_view)
        // A RecyclerView creates item views only during layout; measuring and laying it out by
        // hand, 1000 by 200, binds the entries so that findText can reach them.
        sheet.measure(0, 0)
        sheet.layout(0, 0, 1000, 200)
        (findText(sheet, "我的")!!.parent as View).performClick()
        // The tap started the page through the application, so the intent comes from the
        // application's shadow.
        val mine = Robolectric.buildActivity(DPHomePageActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().visible().get()
        // "关注 0" is the tab label while nothing is followed yet.
        waitForTime("my follows' tab") { findText(mine.window.decorView, "关注 0") != null }
        findText(mine.window.decorView, "关注 0")!!.performClick()

        // The follow happens on the feed while my page is already open, so the name must appear
        // there without reopening it.
        page.findViewById<View>(DpR.id.ttdp_draw_item_follow).performClick()
        val name = page.findViewById<TextView>(DpR.id.ttdp_draw_item_name).text.toString().removePrefix("@")
        waitForTime("the author in my follows") { findText(mine.window.decorView, name) != null }
        (findText(mine.window.decorView, name)!!.parent.parent as View).performClick()
        assertEquals(DPAuthor2Activity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    /**
     * One server serves every test in the class, so its request log and its data carry over from
     * one test to the next.
     */
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
