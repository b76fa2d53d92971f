/*
 * Starts the draw play activity the way the recommended feed opens it, then drains the main looper
 * until the pager has pages. The test checks that the feed request reached the server and that the
 * shown page carries the title of the server's video at the current index.
 */
package com.bytedance.sdk.dp.proguard.draw

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.bytedance.sdk.dp.dpsdk_live.R
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Opens the recommended draw feed, which loads its first page from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DrawFeedServerTest {

    private val server = BackendServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun drawFeedShowsVideosFromTheServer() {
        DPDrawPlayActivity.startDrawPlay("", null, true)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(DPDrawPlayActivity::class.java, intent).setup().visible().get()
        val pager = activity.findViewById<ViewPager>(R.id.ttdp_draw_pager)
        // Loading is asynchronous, so the loop sleeps 50 ms and drains the main looper until pages
        // appear or 10 s pass. On timeout it stops and the checks below fail instead of hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while ((pager.adapter == null || pager.adapter!!.count == 0) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }

        assertTrue(server.requests.contains("dp/feed/draw"))
        assertTrue(pager.adapter!!.count > 0)
        // ViewPager children are not kept in item order, so the current page is picked by the
        // position in its DrawViewHolder tag.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { (it.tag as DrawViewHolder<*>).position == pager.currentItem }
        val title = server.backend.feed.videos[pager.currentItem].title
        assertEquals(title, page.findViewById<TextView>(R.id.ttdp_draw_item_desc).text.toString())
    }
}
