/*
 * Builds the news tabs from DPSdk's factory, moves the pager to the hot tab and checks that the
 * page for that category shows only titles the server assigns to it. The expected set is computed
 * here: a video belongs to a category when the category's hashCode and the video's groupId agree
 * modulo 4. Each wait round walks the page's views until any server title appears.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.host.core.view.tab.NewsViewPager
import com.haoying.qwcd.waitForTime
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The news tabs as the host gets them from the widget factory: a tab shows its own channel's share of the feed. */
@RunWith(RobolectricTestRunner::class)
class NewsTabsTest {

    @Test
    fun aTabLoadsItsOwnChannel() {
        val widget = DPSdk.factory().createNewsTabs(DPWidgetNewsParams.obtain())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, widget.fragment).commitNow()

        // The pager sits somewhere inside the widget's fragment, so it is searched for by type
        // from the window root. The cast throws if none is found.
        val pager = find(host.window.decorView) { it is NewsViewPager } as NewsViewPager
        // With smoothScroll false the pager switches at once, without an animation.
        pager.setCurrentItem(2, false) // 热点: news_hot
        val videos = server.backend.feed.videos
        // floorMod keeps both sides in 0..3 even for negative values, where % would not: for a
        // groupId of -5, floorMod gives 3 while -5 % 4 gives -1.
        val hot = videos.filter { Math.floorMod("news_hot".hashCode(), 4) == Math.floorMod(it.groupId, 4L).toInt() }.map { it.title }.toSet()
        val all = videos.map { it.title }.toSet()
        var shown = emptySet<String>()
        waitForTime("the hot channel's page") {
            // Each tab page is a child fragment told apart by its key_category argument. It may
            // not exist until the pager creates it, which is why the null case gives an empty set.
            val page = widget.fragment.childFragmentManager.fragments
                .firstOrNull { it.arguments?.getString("key_category") == "news_hot" }?.view
            // Only texts equal to some server title count, so tab labels and other texts on the
            // page are ignored.
            shown = if (page == null) emptySet() else texts(page).filter { it in all }.toSet()
            shown.isNotEmpty()
        }
        // A subset check: the page may show only some of the hot titles, but none that belong to
        // another bucket.
        assertTrue("shown $shown", hot.containsAll(shown))
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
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
