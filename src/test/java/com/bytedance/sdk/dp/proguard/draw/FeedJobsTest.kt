/*
 * Drives the home screen's video page against one backend server shared by the whole class,
 * started in @BeforeClass and stopped in @AfterClass. Each test opens the feed through videoPage,
 * acts through the UI or by posting events, and then checks the pager's items and the server's
 * recorded state: liked, disliked, blocked and followed sets and request paths. Asynchronous steps
 * are awaited with waitFor before their checks. Server state carries over from test to test, so
 * the block test removes its author from the blocked set at its end.
 */
package com.bytedance.sdk.dp.proguard.draw

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.bytedance.sdk.dp.dpsdk_live.R
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity
import com.bytedance.sdk.dp.host.act.DPHomePageActivity
import com.bytedance.sdk.dp.host.core.view.like.DPLikeButton
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout
import com.bytedance.sdk.dp.proguard.bo.CommentCountEvent
import com.bytedance.sdk.dp.proguard.bo.DeleteEvent
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.walk.home.activity.HomeActivity
import com.haoying.qwcd.waitFor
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
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfigLoader
import unnamed.DislikeRequest
import unnamed.FeedSettings
import unnamed.FeedItem
import unnamed.FollowManager
import unnamed.UserManager

/** The feed on the home's video page: refresh, likes, dislikes, blocks and comment counts. */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {

    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()


    /**
     * Loads the app config, waits until the server knows the user's uid, opens HomeActivity, posts
     * the event that switches to the video page, then waits for more than two pages. Later tests
     * index items 1 and 2.
     */
    private fun videoPage(): Pair<FragmentActivity, ViewPager> {
        AppConfigLoader(null).load()
        waitFor("a session") { server.backend.byUid(UserManager.getInstance().uid) != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_VIDEO_PAGE))
        waitFor("the feed") { (home.findViewById<ViewPager>(R.id.ttdp_draw_pager)?.adapter?.count ?: 0) > 2 }
        return home to home.findViewById(R.id.ttdp_draw_pager)
    }

    /**
     * Keeps only the FeedItem entries of the adapter's list.
     */
    private fun items(pager: ViewPager) = (pager.adapter as DrawAdapter).list.filterIsInstance<FeedItem>()

    private fun currentPage(pager: ViewPager): View = (0 until pager.childCount).map { pager.getChildAt(it) }
        .first { (it.tag as DrawViewHolder<*>).position == pager.currentItem }

    /**
     * Counts the draw feed requests the server has received. A refresh test reads it before
     * pulling and waits for it to grow, which proves a new request went out.
     */
    private fun feedCalls() = server.requests.count { it == "dp/feed/draw" }

    /** The newest video the server still shows the user. */
    private fun newest() = synchronized(server.backend) {
        // Scans under the backend's monitor, the same lock the tests take when they edit its
        // lists. The first video that is neither disliked nor by a blocked author is the one a
        // refreshed list should start with.
        server.backend.feed.videos.first { it.groupId !in server.backend.feed.disliked && it.author.id !in server.backend.feed.blocked }.groupId
    }

    /** Pulls the feed down past the refresh height. */
    private fun pullToRefresh(home: FragmentActivity) {
        val layout = home.findViewById<View>(R.id.ttdp_draw_refresh)
        // All four events share the down time t, which makes them one gesture. The drag runs from
        // y 100 to y 1200, a distance of 1100 pixels.
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 400f,
                MotionEvent.ACTION_MOVE to 1200f, MotionEvent.ACTION_UP to 1200f)) {
            val event = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, 300f, y, 0)
            layout.dispatchTouchEvent(event)
            // Each obtained event goes back to MotionEvent's pool once it has been dispatched.
            event.recycle()
        }
    }

    @Test
    fun refreshReplacesTheList() {
        val (home, pager) = videoPage()
        val calls = feedCalls()
        pullToRefresh(home)
        val refresh = home.findViewById<DPRefreshLayout>(R.id.ttdp_draw_refresh)
        // Checked before any server reply, so the pull itself must have started the refresh.
        assertTrue(refresh.isRefreshing)
        // Waits for both a new feed call and the end of refreshing. The list must then start at
        // the newest video and hold no duplicate group ids, which an append to the old list could
        // produce.
        waitFor("the refreshed page") { feedCalls() > calls && !refresh.isRefreshing }
        assertEquals(newest(), items(pager).first().groupId)
        val ids = items(pager).map { it.groupId }
        assertEquals(ids.distinct(), ids)
    }

    @Test
    fun likeReachesTheServerAndAFailedOneIsTakenBack() {
        val (_, pager) = videoPage()
        val first = items(pager)[pager.currentItem]
        currentPage(pager).findViewById<DPLikeButton>(R.id.ttdp_draw_item_like_button).performClick()
        waitFor("the like on the server") { server.backend.feed.liked.contains(first.groupId) }

        pager.currentItem = pager.currentItem + 1
        waitFor("the next page") { (currentPage(pager).tag as DrawViewHolder<*>).position == pager.currentItem }
        val second = items(pager)[pager.currentItem]
        // Deleting the second video from the server's feed before its like makes that like fail on
        // the server. The button turns liked at once, and the test waits for both the button and
        // the item's isLike to go back.
        synchronized(server.backend) { server.backend.feed.videos.removeIf { it.groupId == second.groupId } }
        val button = currentPage(pager).findViewById<DPLikeButton>(R.id.ttdp_draw_item_like_button)
        button.performClick()
        assertTrue(button.isLiked)
        waitFor("the like to be taken back") { !button.isLiked && !second.isLike }
    }

    @Test
    fun dislikedVideoStaysOutAfterRefresh() {
        val (home, pager) = videoPage()
        val video = items(pager)[1]
        // The dislike is sent straight through DislikeRequest rather than through the UI, and the
        // test waits for it on the server before refreshing.
        DislikeRequest.sendDislike("hotsoon_video_detail_draw", video.groupId, video.groupId, null)
        waitFor("the dislike on the server") { server.backend.feed.disliked.contains(video.groupId) }
        val calls = feedCalls()
        pullToRefresh(home)
        val refresh = home.findViewById<DPRefreshLayout>(R.id.ttdp_draw_refresh)
        assertTrue(refresh.isRefreshing)
        waitFor("the refreshed page") { feedCalls() > calls && !refresh.isRefreshing }
        assertEquals(newest(), items(pager).first().groupId)
        // The refreshed list must start at the newest visible video and leave out the disliked
        // group id.
        assertFalse(items(pager).any { it.groupId == video.groupId })
    }

    @Test
    fun blockedAuthorLeavesTheFeed() {
        val (_, pager) = videoPage()
        val author = items(pager)[1].author.url
        // Posts a successful DeleteEvent carrying the author's url as userId. The checks that
        // follow do not wait, so the pager must drop that author's items within the posting, while
        // keeping the others.
        DeleteEvent().apply { success = true; userId = author }.enqueue()
        assertTrue(items(pager).isNotEmpty())
        assertFalse(items(pager).any { it.author?.url == author })
    }

    @Test
    fun shareSheetOffersBlockAndTheBlockedAuthorLeavesTheFeed() {
        val (_, pager) = videoPage()
        // The test waits for "block" to appear among the feed settings' category names before
        // opening the share sheet that should offer it.
        waitFor("the content settings") { FeedSettings.getInstance().categoryNames.contains("block") }
        val authorId = items(pager)[pager.currentItem].author.url
        currentPage(pager).findViewById<View>(R.id.ttdp_draw_item_avatar).performClick()
        // The avatar click started DPAuthor2Activity. The controller is kept so the page can be
        // torn down later.
        val page = Robolectric.buildActivity(DPAuthor2Activity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().visible()
        page.get().findViewById<View>(R.id.ttdp_author2_title_menu).performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.ttdp_recycler_view)
        // Measures and lays out the sheet by hand so its RecyclerView creates child views. The
        // block entry is then found among them by its title text.
        sheet.measure(0, 0)
        sheet.layout(0, 0, 1000, 200)
        val block = (0 until sheet.childCount).map { sheet.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.ttdp_tv_title).text.toString() == "拉黑作者" }
        block.findViewById<View>(R.id.ttdp_ll_channel).performClick()
        val toasts = ShadowToast.shownToastCount()
        // The click on ttdp_author_follow_no in the latest dialog leads to the block. A rise in
        // the toast count marks the server's answer.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ttdp_author_follow_no).performClick()
        waitFor("the block's answer") { ShadowToast.shownToastCount() > toasts }
        assertTrue(server.backend.feed.blocked.contains(authorId))
        // The author page is torn down before the feed is checked. By then the feed must hold no
        // item by the blocked author.
        page.pause().stop().destroy()
        assertTrue(items(pager).isNotEmpty())
        assertFalse(items(pager).any { it.author?.url == authorId })
        // Unblocks the author on the shared backend so later tests still see that author's videos.
        synchronized(server.backend) { server.backend.feed.blocked.remove(authorId) }
    }

    @Test
    fun authorPageListsTheWorksAndUnfollows() {
        val (_, pager) = videoPage()
        val authorId = items(pager)[pager.currentItem].author.url
        currentPage(pager).findViewById<View>(R.id.ttdp_draw_item_avatar).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(DPAuthor2Activity::class.java, intent).setup().visible().get()
        val works = page.findViewById<RecyclerView>(R.id.ttdp_author2_recycler)
        waitFor("the author's works") { (works.adapter?.itemCount ?: 0) > 1 }

        val button = page.findViewById<TextView>(R.id.ttdp_author2_header_btn_follow)
        button.performClick()
        // isFollowPending turning false marks the follow request as answered. After that, the
        // server's followed set and the button label are checked.
        waitFor("the follow's answer") { !FollowManager.getInstance().isFollowPending(authorId) }
        assertTrue(server.backend.feed.followed.contains(authorId))
        assertEquals("已关注", button.text.toString())
        button.performClick()
        // Unfollow goes through a confirmation dialog. The label flips back at once, before the
        // server's followed set is polled.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ttdp_author_follow_no).performClick()
        assertEquals("+关注", button.text.toString())
        waitFor("the unfollow on the server") { !server.backend.feed.followed.contains(authorId) }
    }

    @Test
    fun myLikedVideosFollowALike() {
        val (_, pager) = videoPage()
        DPHomePageActivity.open(null, null)
        val mine = Robolectric.buildActivity(DPHomePageActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().visible().get()
        val liked = mine.findViewById<RecyclerView>(R.id.ttdp_favorite_video_recycler_view)
        // Both the adapter and the favourite-list request must exist before the list's count is
        // read.
        waitFor("my liked videos") { liked.adapter != null && server.requests.contains("dp/user/favorite/list") }
        waitFor("the list's answer shown") { liked.adapter!!.itemCount > 0 }
        val before = liked.adapter!!.itemCount
        // Page 2 is used because its video must not be liked yet, so the like adds an entry rather
        // than removing one.
        pager.currentItem = 2
        waitFor("the third page") { (currentPage(pager).tag as DrawViewHolder<*>).position == 2 }
        val video = items(pager)[2]
        assertFalse(video.isLike)
        currentPage(pager).findViewById<DPLikeButton>(R.id.ttdp_draw_item_like_button).performClick()
        // Checked right after the click with no wait, so the liked list must grow by one within
        // the click itself.
        assertEquals(before + 1, liked.adapter!!.itemCount)
    }

    @Test
    fun commentCountReachesTheVideosPage() {
        val (_, pager) = videoPage()
        val video = items(pager)[pager.currentItem]
        CommentCountEvent(video.groupId, 7).enqueue()
        // CommentCountEvent with count 7 must update the shown page's comment label to "7" without
        // waiting.
        assertEquals("7", currentPage(pager).findViewById<TextView>(R.id.ttdp_draw_item_comment).text.toString())
    }

    companion object {
        /**
         * Set once in startServer before any test runs and shared by every test in the class.
         */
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
