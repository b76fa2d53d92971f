/*
 * Drives two host activities the way the home screen reaches them. A static start helper is called
 * with a HomeActivity as context, the Intent it starts is read back from that activity's shadow,
 * and the host is built from that Intent. The replace host must show the very fragment instance it
 * was handed, with a view model and binding made from TitlePage's type arguments. The web host
 * must load the URL and show the title it was given.
 */
package com.haoying.qwcd

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.example.library_mvvm.databinding.TitleBarBinding
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The host activities open what their callers hand them. */
@RunWith(RobolectricTestRunner::class)
class HostActivitiesTest {

    /**
     * Declared as a rule so that its before step resets the default EventBus before any activity
     * in the test is built.
     */
    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()

    /** A page in the tool pages' form: its view model and binding come from its type arguments. */
    class TitlePage : BaseDbFragment<BaseViewModel, TitleBarBinding>() {
        override fun initView(savedInstanceState: Bundle?) {
            // Reads the title from the Bundle passed to startFragment; requireArguments throws if
            // the page is hosted without arguments.
            mDatabind.titleBarView.setTitle(requireArguments().getString("title"))
        }
    }

    @Test
    fun replaceHostShowsTheHandedPageWithItsBoundLayout() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val page = TitlePage()
        // The page object itself goes in, and the test later asserts that this same instance is
        // hosted, so the helper has to hand over the object rather than recreate it from its
        // class.
        BaseReplaceFragmentActivity.startFragment(page, home, bundleOf("title" to "BMI计算"))
        val intent = shadowOf(home).nextStartedActivity
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        // Runs work still queued on the main looper after setup, such as a pending fragment
        // commit, so the lookup below can find the page.
        ShadowLooper.idleMainLooper()
        val hosted: Fragment? = host.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content)
        assertSame(page, hosted)
        // Compares exact classes, so the view model must be a plain BaseViewModel, the first type
        // argument, and not a subclass.
        assertEquals(BaseViewModel::class.java, page.mViewModel.javaClass)
        assertSame(page.mDatabind.root, page.view)
        // texts keeps only non-empty TextView texts, so a title bar that also holds empty text
        // views still yields just the one title.
        assertEquals(listOf("BMI计算"), texts(page.mDatabind.titleBarView))
    }

    @Test
    fun webPageLoadsTheUrlItsCallerNames() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        WebViewActivity.start(home, "https://example.com/rules.html", "活动规则", true)
        val intent = shadowOf(home).nextStartedActivity
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = web.findViewById<WebView>(com.garrilix.common.R.id.web_view)
        // The shadow records the last URL passed to loadUrl; no page is fetched.
        assertEquals("https://example.com/rules.html", shadowOf(webView).lastLoadedUrl)
        assertEquals("活动规则", web.findViewById<TextView>(com.garrilix.common.R.id.web_title).text.toString())
    }

    /**
     * Depth-first walk in child order: a TextView gives its text if it is non-empty, a ViewGroup
     * gives its children's texts, and any other view gives nothing. Views that are not visible are
     * included.
     */
    private fun texts(view: android.view.View): List<String> =
        if (view is TextView) listOfNotNull(view.text.toString().takeIf { it.isNotEmpty() })
        else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()
}
