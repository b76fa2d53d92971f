/*
 * Builds two feed items from hand-made JSON through FeedResponseParser and opens the draw activity
 * on them at index 1 with the "favorite" source, as the liked-videos grid does. The test checks
 * that the pager holds both items and starts on the second. It also checks that the second item's
 * page shows its author, title, like count and a player view.
 */
package com.bytedance.sdk.dp.proguard.draw

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bytedance.sdk.dp.dpsdk_live.R
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.FeedResponseParser

/** Opens the draw feed on two given videos, the way the user's liked-videos grid opens it. */
@RunWith(RobolectricTestRunner::class)
class DrawFeedTest {

    /**
     * Minimal item JSON that the parser turns into a feed item. Ids derive from id: for id 2 the
     * author is u2 and the video is v2. Every item gets digg_count 12000, which the like label is
     * checked against below.
     */
    private fun video(id: Long, author: String, title: String) = FeedResponseParser.parseFeedItem(
        JSONObject()
            .put("group_id", id)
            .put("title", title)
            .put("digg_count", 12000)
            .put("comment_count", 3)
            .put("video_duration", 30)
            .put("user_info", JSONObject().put("user_id", "u$id").put("name", author))
            .put("video", JSONObject().put("video_id", "v$id").put("video_list",
                JSONObject().put("video_1", JSONObject().put("main_url", "http://127.0.0.1:9/v$id.mp4")
                    .put("vwidth", 720).put("vheight", 1280))))
    )

    @Test
    fun drawFeedShowsTheChosenVideo() {
        DPDrawPlayActivity.start(listOf(video(1, "alice", "first clip"), video(2, "bob", "second clip")), null, 1, "favorite", null)
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(DPDrawPlayActivity::class.java, intent).setup().visible().get()
        // The items are passed in rather than fetched, so one idle of the main looper is enough to
        // run the posted setup work.
        ShadowLooper.idleMainLooper()

        val pager = activity.findViewById<ViewPager>(R.id.ttdp_draw_pager)
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { (it.tag as DrawViewHolder<*>).position == 1 }
        // The author name is shown with an @ before it.
        assertEquals("@bob", page.findViewById<TextView>(R.id.ttdp_draw_item_name).text.toString())
        assertEquals("second clip", page.findViewById<TextView>(R.id.ttdp_draw_item_desc).text.toString())
        // Like counts appear in units of ten thousand with one decimal: 12000 / 10000 = 1.2, then
        // the w suffix.
        assertEquals("1.2w", page.findViewById<TextView>(R.id.ttdp_draw_item_like).text.toString())
        assertNotNull(page.findViewById<View>(R.id.ttdp_draw_item_player))
    }
}
