/*
 * Builds the video grid through DPSdk's widget factory, puts its fragment into a bare
 * FragmentActivity and checks it against a BackendServer's feed. The wait moves the main looper's
 * clock, because the first page is held back until a delay runs out. After that, the first item is
 * compared with the server's first video and tapped to see the player activity started.
 */
package unnamed

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetGridParams
import com.bytedance.sdk.dp.dpsdk_live.R
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity
import com.haoying.qwcd.waitForTime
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

/** The video grid as the host gets it from the widget factory: its page from the feed server, a tap opens the player. */
@RunWith(RobolectricTestRunner::class)
class GridWidgetTest {

    @Test
    fun gridFromTheFactoryShowsTheServersPageAndOpensTheTappedVideo() {
        val widget = DPSdk.factory().createGrid(DPWidgetGridParams.obtain())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        // commitNow attaches the fragment synchronously, so its views exist for the lookup below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, widget.fragment).commitNow()

        val list = host.findViewById<RecyclerView>(R.id.ttdp_grid_recycler_view)
        // the page is held back for the first ad (none loads here) until its delay runs out
        waitForTime("the grid's first page") {
            (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0
        }
        assertTrue(server.requests.contains("dp/feed/draw"))
        // Expects all 20 of the server's items in the adapter, with no slot taken by an ad.
        assertEquals(20, list.adapter!!.itemCount)
        // Non-null only once position 0 has been laid out, which the wait above ensured by also
        // requiring a child view.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(server.backend.feed.videos[0].title, first.findViewById<TextView>(R.id.ttdp_grid_item_desc).text.toString())

        first.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DPDrawPlayActivity::class.java.name, started.component!!.className)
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
