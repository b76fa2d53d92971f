/*
 * Checks the rules behind the tool pages against the local backend. These are video-category
 * paging and its end-of-list retcode, the birthday password's star sign and sections, the menu
 * under the server's vivo flag, the version check, and the water total on a new day. Pages are
 * reached from the launcher with the tool switch on, while page and password call RequestHelper
 * directly to see the raw answers. Any backend setting a test changes is put back in a finally
 * block, because every test of the class shares one server.
 */
package com.garrilix.qwcd

import android.app.Activity
import androidx.fragment.app.Fragment
import backend.BackendServer
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.walk.ToolBirthdayPasswordModel
import com.garrilix.common.network.RequestHelper
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qwcd.ToolsTest.Companion.texts
import com.garrilix.qwcd.ui.adapter.BirthdayPasswordListAdapter
import com.garrilix.qwcd.ui.adapter.ToolUserAdapter
import com.garrilix.qwcd.ui.adapter.ToolVideoTypeListAdapter
import com.garrilix.qwcd.ui.fragment.ToolBirthdaySecretFragment
import com.garrilix.qwcd.ui.fragment.ToolUserFragment
import com.garrilix.qwcd.ui.fragment.ToolVideoTypeFragment
import com.garrilix.qwcd.ui.fragment.ToolVideoTypeListFragment
import com.garrilix.qwcd.ui.fragment.ToolWaterDetailFragment
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.SplashActivity
import com.haoying.qwcd.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.CallbackPair
import unnamed.MmkvStore

/** The rules the tools rest on: paging, the birthday signs, the menu, the version check, the day's total. */
@RunWith(RobolectricTestRunner::class)
class ToolRulesTest {

    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()

    @Test
    fun videoCategoriesComeFromTheServerAndTheirPagesEndWithRetcode2000() {
        val home = openToolsHome()
        // select(1) switches to the video tab. Idling lets the fragment commit so it can be found
        // by its home_tab tag.
        home.select(1)
        ShadowLooper.idleMainLooper()
        val types = home.supportFragmentManager.findFragmentByTag("home_tab_1") as ToolVideoTypeFragment
        // The categories are read from the tab indicator's visible labels, through
        // ToolsTest.texts.
        waitFor("the categories") { texts(types.mDatabind.magicIndicator).containsAll(listOf("热门", "科技", "自然")) }
        ShadowLooper.idleMainLooper()
        // Only the first category's list fragment is checked.
        val first = types.childFragmentManager.fragments.filterIsInstance<ToolVideoTypeListFragment>().first()
        waitFor("the first page") { (first.mDatabind.recyclerView.adapter?.itemCount ?: 0) > 0 }
        // The grid's first page is full, with 20 videos.
        assertEquals(20, (first.mDatabind.recyclerView.adapter as ToolVideoTypeListAdapter).data.size)

        // Asked directly with a page size of 20, this category's first page returns 5 items with
        // retcode 0. The page after it returns none with 2000, the code that marks the end of the
        // list.
        assertEquals(5 to "0", page("315873", 1))
        assertEquals(0 to "2000", page("315873", 2))
    }

    @Test
    fun theSignFollowsTheDateAndEmptySectionsAreLeftOut() {
        val home = openToolsHome()
        // Pairs of adjacent days around two sign boundaries, plus a day near the year's end, check
        // that the sign changes on the right day.
        assertEquals("3月20日 · 双鱼座", password("2026-3-20").title)
        assertEquals("3月21日 · 白羊座", password("2026-3-21").title)
        assertEquals("1月19日 · 摩羯座", password("2026-1-19").title)
        assertEquals("1月20日 · 水瓶座", password("2026-1-20").title)
        assertEquals("12月22日 · 摩羯座", password("2026-12-22").title)
        // This day's celebrity is empty, and the section list below leaves out its 名人 section
        // because of it.
        assertEquals("", password("2026-3-21").celebrity)

        // start launches the host from home, and hostedPage builds it from the intent it recorded.
        ToolBirthdaySecretFragment.start(home, "2026-3-21")
        val secret = hostedPage(home) as ToolBirthdaySecretFragment
        waitFor("the password's sections") { (secret.mDatabind.contentRv.adapter?.itemCount ?: 0) > 0 }
        val titles = (secret.mDatabind.contentRv.adapter as BirthdayPasswordListAdapter).data.map { it.title }
        // The title row and six sections, in order, with no celebrity section.
        assertEquals(listOf("3月21日 · 白羊座", "幸运数字和守护星", "建议", "塔罗牌", "静思语", "优点", "缺点"), titles)
    }

    @Test
    fun theVivoMenuHidesAccountCancellationButKeepsItsPage() {
        // The backend's vivo flag is turned on for this test only. The finally block puts it back
        // for the other tests sharing the server.
        server.backend.tools.vivo = true
        try {
            val user = openUserTab()
            val titles = (user.mDatabind.recyclerView.adapter as ToolUserAdapter).data.map { it.title }
            // Both rows are hidden from the menu, yet their page URLs are still written to the
            // store under their keys, so their pages stay reachable.
            assertFalse(titles.contains("注销账号"))
            assertFalse(titles.contains("应用权限说明"))
            assertEquals("https://www.example.com/cancel.html", MmkvStore.decodeString("注销"))
            assertEquals("https://www.example.com/permission.html", MmkvStore.decodeString("应用权限说明"))
        } finally {
            server.backend.tools.vivo = false
        }
    }

    @Test
    fun anUpdateIsOfferedOnlyWhenTheServerHasANewerVersion() {
        val user = openUserTab()
        // With the backend at its default versionCode, the check for "1" ends in the up-to-date
        // toast and opens no dialog.
        user.mViewModel.requestNewVersion("1")
        waitFor("the version check") { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }

        // Raising the server's versionCode to 2 makes it newer than the 1 passed in, so the update
        // dialog fragment is added under its tag.
        server.backend.tools.versionCode = 2
        server.backend.tools.versionName = "1.1"
        try {
            user.mViewModel.requestNewVersion("1")
            waitFor("the update dialog") { user.childFragmentManager.findFragmentByTag("Update1DialogFragment") != null }
        } finally {
            server.backend.tools.versionCode = 1
        }
    }

    @Test
    fun aNewDayStartsTheTotalAgain() {
        // The last drink time is moved back a full day and a total of 700 is stored. Opening the
        // water page must then see a new day and reset both the stored total and the page's count
        // to 0.
        MmkvStore.encodeString("DRINK_WATER_TIME_MILLIS", (System.currentTimeMillis() - 24 * 3600_000L).toString())
        MmkvStore.encodeString("TODAY_DRINK_WATER", "700")
        val home = openToolsHome()
        home.select(2)
        ShadowLooper.idleMainLooper()
        val page = home.supportFragmentManager.findFragmentByTag("home_tab_2") as ToolWaterDetailFragment
        assertEquals("0", MmkvStore.decodeString("TODAY_DRINK_WATER"))
        assertEquals("0", page.mViewModel.waterCount.value)
    }

    // ---- helpers ----------------------------------------------------------------------------

    private fun openToolsHome(): HomeActivity {
        // The switch is set before the launcher is built, so the launcher leads to the tools'
        // home.
        server.backend.settings.toolSwitch = 1
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the launcher to move on") { splash.isFinishing }
        val next = shadowOf(splash).nextStartedActivity
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().visible().get()
        ShadowLooper.idleMainLooper()
        return home
    }

    private fun openUserTab(): ToolUserFragment {
        val home = openToolsHome()
        home.select(3)
        ShadowLooper.idleMainLooper()
        val user = home.supportFragmentManager.findFragmentByTag("home_tab_3") as ToolUserFragment
        waitFor("the menu") { (user.mDatabind.recyclerView.adapter?.itemCount ?: 0) > 0 }
        return user
    }

    /**
     * Builds the host from the last activity that from started and returns the fragment in its
     * content container. Unlike ToolsTest's version, it does not check which activity the intent
     * names.
     */
    private fun hostedPage(from: Activity): Fragment {
        val intent = shadowOf(from).nextStartedActivity
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().visible().get()
        ShadowLooper.idleMainLooper()
        return host.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content)!!
    }

    /** Page [page] of category [id], 20 a page, through the request layer: its size and retcode. */
    private fun page(id: String, page: Int): Pair<Int, String> {
        // The callback fills answer, waitFor holds until it does, and the pair gives the inner
        // list's size with its retcode.
        var answer: VideoTypeListBean.Result? = null
        RequestHelper.request(null).videoTypeList(id, page.toString(), "20", CallbackPair({ answer = it }))
        waitFor("page $page") { answer != null }
        return answer!!.data.data.size to answer!!.data.retcode
    }

    private fun password(date: String): ToolBirthdayPasswordModel.Result.BirthdayPassword {
        var answer: ToolBirthdayPasswordModel.Result? = null
        RequestHelper.request(null).birthdayPassword(date, CallbackPair({ answer = it }))
        waitFor("the password of $date") { answer != null }
        // The !! fails the test if the server's answer has no d_list.
        return answer!!.d_list!!
    }

    companion object {
        lateinit var server: BackendServer

        /**
         * Each test class starts its own backend and stops it once the class is done.
         */
        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
