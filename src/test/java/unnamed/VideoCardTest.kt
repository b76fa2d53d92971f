/*
 * Loads the video card from DPSdk's factory after AppConfigLoader has set up a session on a
 * BackendServer shared by the class, then shows it in a bare FragmentActivity. The test checks
 * that list position 2 shows the server's video at index 1. It then taps that item, builds the
 * player activity from the started Intent and checks that the pager opens on the same groupId. The
 * waits advance the main looper clock because the card appears only after its first slot's ad wait
 * runs out.
 */
package unnamed

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetVideoCardParams
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.bytedance.sdk.dp.dpsdk_live.R
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity
import com.bytedance.sdk.dp.host.core.base.BaseWidget
import com.bytedance.sdk.dp.proguard.draw.DrawAdapter
import com.haoying.qwcd.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The video card a host gets from the widget factory: the server's videos, and a tap opens the feed. */
@RunWith(RobolectricTestRunner::class)
class VideoCardTest {

    @Test
    fun cardShowsTheServersVideosAndATapOpensTheFeedAtTheTappedOne() {
        // The null callback is enough here, because only the session this load creates is needed.
        // The wait confirms it by looking up the current uid on the server.
        AppConfigLoader(null).load()
        waitFor("a session") { server.backend.byUid(UserManager.getInstance().uid) != null }
        var card: BaseWidget? = null
        DPSdk.factory().createVideoCard(DPWidgetVideoCardParams.obtain(), object : IDPWidgetFactory.Callback {
            override fun onSuccess(widget: BaseWidget) {
                card = widget
            }

            override fun onError(code: Int, msg: String) {
                throw AssertionError("card failed: $code $msg")
            }
        })
        // no ad comes for the card's first slot: it shows its videos after the wait for one
        waitFor("the card") {
            // A full second per round lets the card's ad wait run out within a few rounds instead
            // of in real time.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            card != null
        }
        assertTrue(server.requests.contains("dp/feed/draw"))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        host.setContentView(card!!.view)
        val list = host.findViewById<RecyclerView>(R.id.ttdp_video_card_rv)
        // Once position 1 is bound, the list has been laid out past its first slot.
        waitFor("the card's videos") { list.findViewHolderForAdapterPosition(1) != null }

        val video = server.backend.feed.videos[1]
        // Adapter positions run one ahead of the server's video indices here, so position 2 holds
        // videos[1].
        val second = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(video.title, second.findViewById<TextView>(R.id.ttdp_video_card_item_tv).text.toString())
        second.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val feed = Robolectric.buildActivity(DPDrawPlayActivity::class.java, intent).setup().visible().get()
        val pager = feed.findViewById<ViewPager>(R.id.ttdp_draw_pager)
        waitFor("the feed") { (pager.adapter?.count ?: 0) > 0 }
        // The pager's current item must be the tapped video, matched by groupId after casting the
        // adapter's list entry to FeedItem.
        assertEquals(video.groupId, ((pager.adapter as DrawAdapter).list[pager.currentItem] as FeedItem).groupId)
    }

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
