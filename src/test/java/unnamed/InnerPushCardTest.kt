/*
 * Loads two widgets from DPSdk's factory, the in-app push card and the banner, against a
 * BackendServer shared by the class. Both loads answer through IDPWidgetFactory.Callback: the test
 * keeps the widget from onSuccess and throws on onError. waitFor polls while moving the main
 * looper clock, since the widget arrives only after the feed request and posted work. The card is
 * then set as a host's content view, its title is matched against the server's feed, and a tap is
 * checked to start the player. The banner only has its single data item matched.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetBannerParams
import com.bytedance.sdk.dp.DPWidgetInnerPushParams
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.bytedance.sdk.dp.dpsdk_live.R
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity
import com.bytedance.sdk.dp.host.core.base.BaseWidget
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

/** The in-app push card and the banner a host gets from the widget factory: a video from the feed server; a tap on the card opens the player. */
@RunWith(RobolectricTestRunner::class)
class InnerPushCardTest {

    @Test
    fun pushCardShowsTheServersVideoAndATapOpensThePlayer() {
        var card: BaseWidget? = null
        DPSdk.factory().loadInnerPush(DPWidgetInnerPushParams.obtain(), object : IDPWidgetFactory.Callback {
            override fun onSuccess(widget: BaseWidget) {
                card = widget
            }

            override fun onError(code: Int, msg: String) {
                throw AssertionError("push card failed: $code $msg")
            }
        })
        waitFor("the push card") {
            // Advances the clock 100 ms each round so that work the factory posts with a delay
            // also runs, not just work that is already due.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            card != null
        }
        assertTrue(server.requests.contains("dp/feed/draw"))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        // The card's view becomes the host's whole content, so findViewById on the host reaches
        // the card's title view.
        host.setContentView(card!!.view)
        card!!.reportShow()
        assertEquals(View.VISIBLE, card!!.view.visibility)

        val title = host.findViewById<TextView>(R.id.ttdp_push_title).text.toString()
        // Any feed video may match, since the test does not fix which item the card shows.
        assertTrue(server.backend.feed.videos.any { it.title == title })
        card!!.view.performClick()
        // The player's Intent is taken from the application's shadow, as in the grid test.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DPDrawPlayActivity::class.java.name, intent.component!!.className)
    }

    @Test
    fun bannerLoadsFromTheFeedServer() {
        var banner: BaseWidget? = null
        DPSdk.factory().loadBanner(DPWidgetBannerParams.obtain(), object : IDPWidgetFactory.Callback {
            override fun onSuccess(widget: BaseWidget) {
                banner = widget
            }

            override fun onError(code: Int, msg: String) {
                throw AssertionError("banner failed: $code $msg")
            }
        })
        waitFor("the banner") {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            banner != null
        }
        // single() fails unless the banner holds exactly one data item.
        val title = banner!!.apiDatas.single().title
        assertTrue(server.backend.feed.videos.any { it.title == title })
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
