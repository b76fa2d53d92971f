/*
 * Drives the tools side of the app under Robolectric the way a user reaches it. The launcher, with
 * the backend's toolSwitch on, leads to the tools' home, whose tabs and tool list open pages
 * hosted in BaseReplaceFragmentActivity. The helpers at the bottom chain these steps:
 * openToolsHome, then toolList and openTool, then hostedPage. Each test then checks the page
 * against the backend's data, the key-value store, the Room tables or the requests the backend
 * recorded. Results that arrive on their own are awaited with waitFor, and code that runs on the
 * clock with playing, which also advances the main looper. The companion's server is started once
 * for the class, and ToolRulesTest reuses its texts and findText.
 */
package com.garrilix.qwcd

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import com.garrilix.qwcd.player.music.GlobalMusicPlayer
import com.garrilix.qwcd.ui.activity.ChargeAnimActivity
import com.garrilix.qwcd.ui.adapter.ToolUserAdapter
import com.garrilix.qwcd.ui.adapter.ToolVideoTypeListAdapter
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.qwcd.player.video.ListVideoPlayer
import com.garrilix.qwcd.ui.fragment.LogOutFragment
import com.garrilix.qwcd.ui.fragment.ToolAboutUsFragment
import com.garrilix.qwcd.ui.fragment.ToolVideoDetailFragment
import backend.ToolBackend
import com.garrilix.qwcd.ui.fragment.ToolMusicListFragment
import com.garrilix.qwcd.ui.fragment.ToolMusicPlayFragment
import com.garrilix.qwcd.ui.fragment.ToolUserFragment
import com.garrilix.qwcd.ui.fragment.ToolVideoListFragment
import com.garrilix.qwcd.ui.fragment.ToolVideoTypeFragment
import com.garrilix.qwcd.ui.fragment.ToolVideoTypeListFragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garrilix.common.app.App
import com.garrilix.common.webview.JsBridge
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qwcd.ui.adapter.BirthdayPasswordListAdapter
import com.garrilix.qwcd.ui.fragment.ToolBirthdayPasswordFragment
import com.garrilix.qwcd.ui.fragment.ToolBirthdaySecretFragment
import com.garrilix.qwcd.ui.fragment.ToolBmiFragment
import com.garrilix.qwcd.ui.fragment.ToolDecideFragment
import com.garrilix.qwcd.ui.fragment.ToolMainFragment
import com.garrilix.qwcd.ui.fragment.ToolWaterDetailFragment
import com.garrilix.qwcd.widget.BirthdayPickerView
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.SplashActivity
import com.haoying.qwcd.waitFor
import com.scwang.smart.refresh.layout.constant.RefreshState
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
import java.util.concurrent.TimeUnit
import unnamed.MmkvStore
import unnamed.UserManager

/** The tools, as a user reaches them: the server's tool switch opens the tools' home. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()

    @Test
    fun toolModeOpensTheToolsHomeWithTheServersTools() {
        val home = openToolsHome()
        // Each home tab is found by the tag the home gives it, and tab 0 is the tools' main
        // fragment.
        assertTrue(home.supportFragmentManager.findFragmentByTag("home_tab_0") is ToolMainFragment)
        // The bottom tab labels, read from the whole window.
        assertTrue(texts(home.window.decorView).containsAll(listOf("工具", "充电动画", "喝水", "我的")))
        val list = toolList(home)
        // The backend lists four tools. openTool's positions below rely on their order: 0 decide,
        // 1 BMI, 2 music, 3 birthday password.
        assertEquals(4, list.adapter!!.itemCount)
        assertTrue(texts(list).containsAll(listOf("做决定", "BMI计算")))
    }

    @Test
    fun bmiComputesAndShowsTheCategory() {
        val page = openTool(1) as ToolBmiFragment
        page.mDatabind.etHeight.setText("170")
        page.mDatabind.etWeight.setText("65")
        // A short idle lets the page react to both inputs before the action's enabled state is
        // read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(page.mDatabind.actionText.isEnabled)
        page.mDatabind.actionText.performClick()
        ShadowLooper.idleMainLooper()
        val shown = texts(page.requireActivity().window.decorView)
        // 170 cm and 65 kg give 65 / 1.7² = 65 / 2.89 ≈ 22.49, which is shown as 22.5 and falls in
        // the normal range.
        assertTrue(shown.toString(), shown.containsAll(listOf("22.5", "正常")))
    }

    @Test
    fun drinkWaterAddsAServingAndTheRecordReachesRoom() {
        val home = openToolsHome()
        home.select(2)
        ShadowLooper.idleMainLooper()
        val page = home.supportFragmentManager.findFragmentByTag("home_tab_2") as ToolWaterDetailFragment
        // The totals and row count are read first, so values left by earlier tests in the process
        // do not affect the result.
        val before = MmkvStore.decodeString("TODAY_DRINK_WATER", "0").toLong()
        val rowsBefore = waterRows()
        // One tap adds one serving. The serving size is read from SELECT_DRINK_WATER after the
        // tap, with 50 used when the key is unset.
        page.mDatabind.shapeLayout1.performClick()
        ShadowLooper.idleMainLooper()
        val serving = MmkvStore.decodeString("SELECT_DRINK_WATER", "50")
        val total = (before + serving.toLong()).toString()
        assertEquals(total, MmkvStore.decodeString("TODAY_DRINK_WATER", "0"))
        assertTrue(texts(page.requireView()).contains(total))
        val rows = waterRows()
        assertEquals(rowsBefore.size + 1, rows.size)
        // Each drink adds one row to the water table, holding the type label and the serving in
        // millilitres.
        assertEquals(listOf("水", serving), rows.last())
    }

    @Test
    fun decideOpensTheBundledPickerPageWithTheAppsBridge() {
        val page = openTool(0) as ToolDecideFragment
        val webView = page.mDatabind.jlWebView
        // The picker is an HTML page bundled in the app's assets and loaded from there.
        assertEquals("file:///android_asset/index.html", shadowOf(webView).lastLoadedUrl)
        val html = page.requireContext().assets.open("index.html").bufferedReader().readText()
        assertTrue(html.contains("帮我决定"))
        // The page reaches the app through the object registered as android. getUid returns the
        // signed-in uid, and close finishes the host activity.
        val bridge = shadowOf(webView).getJavascriptInterface("android") as JsBridge
        assertEquals(UserManager.getInstance().uid, bridge.getUid())
        bridge.close()
        ShadowLooper.idleMainLooper()
        assertTrue(page.requireActivity().isFinishing)
    }

    @Test
    fun birthdayPasswordShowsTheSectionsFromTheServer() {
        val page = openTool(3) as ToolBirthdayPasswordFragment
        val host = page.requireActivity()
        // The tap opens the picker dialog in the host's window, so its views are found from the
        // decor view, not from the page.
        page.mDatabind.shapeFrameLayout.performClick()
        ShadowLooper.idleMainLooper()
        val picker = host.window.decorView.findViewById<BirthdayPickerView>(R.id.timeTpv)
        // Picks month 3, day 14. Confirming stores it in the view model as 03-14 and shows it on
        // the page as 03月14日.
        picker.postSelection(3, 14)
        ShadowLooper.idleMainLooper()
        host.window.decorView.findViewById<View>(R.id.tvConfirm).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("03-14", page.mViewModel.birthday)
        assertTrue(texts(page.requireView()).contains("03月14日"))
        // clickConfirm waits out the short-click window before its tap, and the result page then
        // opens in a new host.
        clickConfirm(page)
        val secret = hostedPage(host) as ToolBirthdaySecretFragment
        val sections = secret.mDatabind.contentRv
        waitFor("the password's sections") { (sections.adapter?.itemCount ?: 0) > 0 }
        assertTrue(texts(secret.requireView()).contains("3月14日的生日密码"))
        val shown = (sections.adapter as BirthdayPasswordListAdapter).data
        assertEquals("3月14日 · 双鱼座", shown.first().title)
        // Unlike the day checked in ToolRulesTest, this date has a celebrity, so its 名人 section is
        // present.
        assertTrue(shown.toString(), shown.contains(BirthdayPasswordListAdapter.ItemData("名人", "爱因斯坦")))
        assertTrue(server.requests.contains("tool/birthday_password"))
    }

    @Test
    fun musicPlaysTheTrackPickedFromTheServersList() {
        val list = openTool(2) as ToolMusicListFragment
        val tracks = list.mDatabind.musicListRv
        waitFor("the music list") { (tracks.adapter?.itemCount ?: 0) > 0 }
        ShadowLooper.idleMainLooper()
        // Taps the list's first track, which the player page then shows as 雨声.
        tracks.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val player = hostedPage(list.requireActivity()) as ToolMusicPlayFragment
        assertEquals("雨声", player.mDatabind.componentBar.tvTitle.text.toString())
        // the file the server makes for the track plays to its end
        playing("the track to play") { GlobalMusicPlayer.duration > 0 && GlobalMusicPlayer.currentPosition >= GlobalMusicPlayer.duration }
        // The backend recorded a request for the track's file, so the audio was fetched from the
        // server.
        assertTrue(server.requests.contains("media/rain.mp3"))
    }

    @Test
    fun aTrackThatHasEndedPlaysAgain() {
        val list = openTool(2) as ToolMusicListFragment
        val tracks = list.mDatabind.musicListRv
        // More than one track is needed, because this test takes the second.
        waitFor("the music list") { (tracks.adapter?.itemCount ?: 0) > 1 }
        ShadowLooper.idleMainLooper()
        tracks.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val page = hostedPage(list.requireActivity()) as ToolMusicPlayFragment
        // The wait ends only once the track has reached its end and the player reports that it
        // stopped.
        playing("the track to play to its end") {
            GlobalMusicPlayer.duration > 0 && GlobalMusicPlayer.currentPosition >= GlobalMusicPlayer.duration &&
                GlobalMusicPlayer.isPlayingLiveData.value == false
        }
        // States are recorded only from here on, so a true can only come from the replay.
        val states = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { states.add(it) }
        GlobalMusicPlayer.isPlayingLiveData.observeForever(observer)
        // nextIv on the ended track starts it again, and the observer is removed once a true is
        // seen.
        page.mDatabind.nextIv.performClick()
        playing("the track to play again") { states.contains(true) }
        GlobalMusicPlayer.isPlayingLiveData.removeObserver(observer)
    }

    @Test
    fun theChargerPluggedInPlaysTheVideoSetAsTheChargingAnimationUntilUnplugged() {
        val home = openToolsHome()
        val videos = firstVideoCategory(home).mDatabind.recyclerView
        val pager = openVideo(home, videos)
        // soundView's taps are throttled, and waiting out the window keeps this tap from being
        // dropped.
        afterTheShortClickWindow()
        pager.mDatabind.soundView.performClick()
        val first = (videos.adapter as ToolVideoTypeListAdapter).data.first().url
        // The tap sets the shown video as the charging animation by storing its url under
        // KEY_BATTERY_CHARGE_ANIM_FILE.
        assertEquals(first, MmkvStore.decodeString("KEY_BATTERY_CHARGE_ANIM_FILE"))

        App.instance.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        ShadowLooper.idleMainLooper()
        // The connect starts ChargeAnimActivity from the application context, so its intent is
        // read from App's shadow.
        val opened = shadowOf(App.instance).nextStartedActivity
        assertEquals(ChargeAnimActivity::class.java.name, opened.component!!.className)
        val anim = Robolectric.buildActivity(ChargeAnimActivity::class.java, opened).setup().get()
        ShadowLooper.idleMainLooper()
        // The backend records the path after /media/ with media/ put in front, so a url ending in
        // /media/a.mp4 is looked for as media/a.mp4.
        waitFor("the animation to fetch the video") { server.requests.contains(first.substringAfter("/media/").let { "media/$it" }) }
        assertFalse(anim.isFinishing)
        // A battery change that reports discharging counts as unplugged and finishes the
        // animation.
        App.instance.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING))
        ShadowLooper.idleMainLooper()
        assertTrue(anim.isFinishing)
    }

    /** A phone sends the battery change with the connect: the connect still opens the animation. */
    @Test
    fun theChargerPluggedInOpensTheAnimationWithABatteryChangeBesideIt() {
        openToolsHome()
        App.instance.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        App.instance.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        ShadowLooper.idleMainLooper()
        // The ?. chain lets a missing start fail on assertEquals with the expected name, not with
        // a NullPointerException.
        assertEquals(ChargeAnimActivity::class.java.name, shadowOf(App.instance).nextStartedActivity?.component?.className)
    }

    @Test
    fun theBatteryRingShowsTheLevel() {
        // The shadow battery manager reports 57 % capacity, and the battery broadcast below makes
        // the home read it.
        shadowOf(App.instance.getSystemService(BatteryManager::class.java))
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57)
        val home = openToolsHome()
        App.instance.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING))
        ShadowLooper.idleMainLooper()
        val tools = home.supportFragmentManager.findFragmentByTag("home_tab_0") as ToolMainFragment
        assertEquals(57, tools.mDatabind.circleProgress.progress)
        assertTrue(texts(tools.requireView()).contains("57%"))
    }

    @Test
    fun videoPagesShowEachVideoOnceAndLoadMoreUntilTheEnd() {
        // all is the backend's own list, so adding to it changes what the server serves.
        val all = server.backend.tools.categories[0].videos
        // 70 videos: four pages of the grid's 20
        for (i in all.size + 1..70) all.add(ToolBackend.Video("热门动画$i", i, "315873_$i.jpg", "315873_$i.mp4"))
        val home = openToolsHome()
        val category = firstVideoCategory(home)
        val grid = category.mDatabind.recyclerView
        val shown = (grid.adapter as ToolVideoTypeListAdapter).data
        assertEquals(all.take(20).map { it.name }, shown.map { it.nm })

        // the player goes on from the page after the grid's
        val pager = openVideo(home, grid)
        // Moving to the last of the 20 pages the player holds makes it ask for the next page.
        pager.mDatabind.viewPager.setCurrentItem(19, false)
        waitFor("the player's next page") { (pager.mDatabind.viewPager.adapter?.itemCount ?: 0) > 20 }
        // listResult holds only what the player fetched itself, so the grid's 20 are put in front
        // before comparing with the first 40.
        assertEquals(all.take(40).map { it.name }, pager.mViewModel.listResult.value!!.listData.map { it!!.nm }
            .let { all.take(20).map { v -> v.name } + it })
        // The player is closed before the grid is pulled, so only the grid asks for pages from
        // here on.
        pager.requireActivity().finish()

        // a pull at the end of the grid: its footer moves on the clock, the answer comes in real time
        val refresh = category.mDatabind.refreshLayout
        // Each pull brings one more page: 40 and 60 as full pages, then the last 10 to reach 70.
        for (count in listOf(40, 60, 70)) {
            // State None means no load is running, so a new pull can start.
            playing("the list to settle") { refresh.state == RefreshState.None }
            val asked = server.requests.count { it == "tool/video_list" }
            // autoLoadMore returns true when the footer starts a load.
            assertTrue(refresh.autoLoadMore())
            playing("the pull to ask for more") { server.requests.count { it == "tool/video_list" } > asked }
            waitFor("$count videos") { shown.size == count }
        }
        // All 70 appear once, in the server's order, with none repeated.
        assertEquals(all.map { it.name }, shown.map { it.nm })
    }

    @Test
    fun theSoundButtonMutesTheVideos() {
        val home = openToolsHome()
        val pager = openVideo(home, firstVideoCategory(home).mDatabind.recyclerView)
        val pages = pager.childFragmentManager.fragments.filterIsInstance<ToolVideoDetailFragment>()
        assertTrue(pages.isNotEmpty())
        // Reads each page's player config through private fields and returns the distinct soundOn
        // values, which is one element while all pages agree.
        fun soundOn() = pages.map { (it.field("listPlayer")!!.field("config") as ListVideoPlayer.PlayerConfig).soundOn }.distinct()
        // single() fails if the pages disagree before any tap.
        val before = soundOn().single()
        afterTheShortClickWindow()
        // The tap on backButton flips soundOn on every page, and the second tap below flips it
        // back.
        pager.mDatabind.backButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(!before), soundOn())
        afterTheShortClickWindow()
        pager.mDatabind.backButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(before), soundOn())
    }

    @Test
    fun aboutUsShowsTheVersionAndEachRowOpensItsPage() {
        val home = openToolsHome()
        home.select(3)
        ShadowLooper.idleMainLooper()
        val user = home.supportFragmentManager.findFragmentByTag("home_tab_3") as ToolUserFragment
        val menu = user.mDatabind.recyclerView
        waitFor("the menu") { (menu.adapter?.itemCount ?: 0) > 0 }
        // The row is found by title, so the test keeps working if the menu's order changes.
        val position = (menu.adapter as ToolUserAdapter).data.indexOfFirst { it.title == "关于我们" }
        // Scrolling first gets the row laid out. findViewHolderForAdapterPosition returns null for
        // a row that is not laid out.
        menu.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        menu.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val about = hostedPage(home) as ToolAboutUsFragment
        val page = about.requireView()
        // The page shows the app's name followed by V1.0.
        assertTrue(texts(page).contains(about.getString(R.string.app_name) + "V1.0"))
        // The clickable row is the parent of the text view.
        findText(page, "应用权限说明")!!.parent.let { it as View }.performClick()
        val opened = shadowOf(about.requireActivity()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("应用权限说明", opened.getStringExtra("Title"))
        // Without this wait, the second row's tap would fall inside the short-click window of the
        // first.
        afterTheShortClickWindow()
        findText(page, "隐私政策")!!.parent.let { it as View }.performClick()
        ShadowLooper.idleMainLooper()
        // The privacy row opens a dialog in the same window, which is recognised by its 撤回授权 text.
        assertTrue(texts(about.requireActivity().window.decorView).contains("撤回授权"))
    }

    @Test
    fun logOutCancelsTheAccountOnTheServer() {
        val home = openToolsHome()
        home.select(3)
        ShadowLooper.idleMainLooper()
        val user = home.supportFragmentManager.findFragmentByTag("home_tab_3") as ToolUserFragment
        val menu = user.mDatabind.recyclerView
        waitFor("the menu") { (menu.adapter?.itemCount ?: 0) > 0 }
        val position = (menu.adapter as ToolUserAdapter).data.indexOfFirst { it.title == "注销账号" }
        menu.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        menu.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val page = hostedPage(home) as LogOutFragment
        val webView = page.mDatabind.webView
        // The page loads the cancellation URL that the server configured.
        assertEquals("https://www.example.com/cancel.html", shadowOf(webView).lastLoadedUrl)
        // Runs the web view client's page-load callbacks as if the page had finished loading.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The uid is read before cancelling, because that account is the one that must disappear
        // from the backend.
        val uid = UserManager.getInstance().uid
        findText(page.requireView(), "我已阅读并同意注销须知")!!.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        findText(page.requireView(), "申请注销")!!.performClick()
        ShadowLooper.idleMainLooper()
        val window = page.requireActivity().window.decorView
        // The sequence is agree, apply, then confirm in the dialog shown in the host's window.
        findText(window, "确定")!!.performClick()
        // byUid returns null once the backend has removed the user.
        waitFor("the account to be cancelled") { server.backend.byUid(uid) == null }
        waitFor("the cancellation to be confirmed") { texts(window).contains("注销成功") }
    }

    // ---- the app's screens, reached the way a user reaches them -------------------------------

    /** Starts the app from its launcher with the server's tool switch on and opens the home it leads to. */
    private fun openToolsHome(): HomeActivity {
        // The switch is set before the launcher is built, and isToolMode confirms the app took the
        // tool mode from it.
        server.backend.settings.toolSwitch = 1
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the launcher to move on") { splash.isFinishing }
        assertTrue(App.instance.isToolMode)
        val next = shadowOf(splash).nextStartedActivity
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().visible().get()
        ShadowLooper.idleMainLooper()
        return home
    }

    /**
     * Opens tab 1, waits for the category pages to be added, and returns the first category once
     * its grid has videos.
     */
    private fun firstVideoCategory(home: HomeActivity): ToolVideoTypeListFragment {
        home.select(1)
        ShadowLooper.idleMainLooper()
        val types = home.supportFragmentManager.findFragmentByTag("home_tab_1") as ToolVideoTypeFragment
        waitFor("the categories") { types.childFragmentManager.fragments.any { it is ToolVideoTypeListFragment } }
        val category = types.childFragmentManager.fragments.filterIsInstance<ToolVideoTypeListFragment>().first()
        waitFor("the videos") { (category.mDatabind.recyclerView.adapter?.itemCount ?: 0) > 0 }
        ShadowLooper.idleMainLooper()
        return category
    }

    /** Taps the first video of [videos] and returns the player it opens. */
    private fun openVideo(home: HomeActivity, videos: RecyclerView): ToolVideoListFragment {
        videos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val pager = hostedPage(home) as ToolVideoListFragment
        ShadowLooper.idleMainLooper()
        return pager
    }

    /**
     * Reads a private field by name from the receiver's own class. getDeclaredField does not find
     * fields declared in a superclass.
     */
    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /** Like waitFor, with the clock running (the player's own thread waits on it). */
    private fun playing(what: String, done: () -> Boolean) {
        // Gives up after 10 s of real time. Each turn advances the looper by 10 ms and sleeps 10
        // ms, so both the looper clock and other threads move on.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // done() is checked once more, so a condition met on the last turn still passes.
        assertTrue("timed out waiting for $what", done())
    }

    private fun toolList(home: HomeActivity): RecyclerView {
        // Waits for the main tab's list to have items before returning it.
        val tools = home.supportFragmentManager.findFragmentByTag("home_tab_0") as ToolMainFragment
        waitFor("the tools' list") { (tools.mDatabind.rvMain.adapter?.itemCount ?: 0) > 0 }
        return tools.mDatabind.rvMain
    }

    /** Taps the tool at [position] of the tools' list and returns the page it opens. */
    private fun openTool(position: Int): Fragment {
        val home = openToolsHome()
        val list = toolList(home)
        // Scrolling first makes sure the row's view holder exists before it is tapped.
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return hostedPage(home)
    }

    /** Opens the page host [from] started and returns the page in it. */
    private fun hostedPage(from: Activity): Fragment {
        val intent = shadowOf(from).nextStartedActivity
        // Fails if the tap started anything other than the fragment host.
        assertEquals(BaseReplaceFragmentActivity::class.java.name, intent.component!!.className)
        val host: AppCompatActivity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent)
            .setup().visible().get()
        ShadowLooper.idleMainLooper()
        // content is the container the host puts its fragment in.
        return host.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content)!!
    }

    private fun clickConfirm(page: ToolBirthdayPasswordFragment) {
        afterTheShortClickWindow()
        findText(page.requireView(), "确定")!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Taps on buttons the app throttles (ClickThrottle.enableShortClick, 700 ms) come after the last one. */
    private fun afterTheShortClickWindow() = Thread.sleep(750)

    /**
     * Reads the water table through the Room open helper in recordId order. Each row is its type
     * and millilitres as text.
     */
    private fun waterRows(): List<List<String>> {
        val rows = mutableListOf<List<String>>()
        DatabaseManager.waterDatabase.openHelper.readableDatabase
            .query("SELECT type, waterMl FROM water ORDER BY recordId").use { c ->
                while (c.moveToNext()) rows.add(listOf(c.getString(0), c.getString(1)))
            }
        return rows
    }

    companion object {
        lateinit var server: BackendServer

        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()

        /**
         * Collects the non-blank text of visible TextViews, depth first in child order. A view
         * that is INVISIBLE or GONE hides its whole subtree.
         */
        fun texts(view: View): List<String> {
            if (view.visibility != View.VISIBLE) return emptyList()
            if (view is TextView) return listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            return emptyList()
        }

        /**
         * Returns the first visible TextView, depth first, whose text equals the given text
         * exactly. Unlike texts, it also searches inside hidden groups, and only the match itself
         * must be VISIBLE.
         */
        fun findText(view: View, text: String): View? {
            if (view is TextView && view.text?.toString() == text && view.visibility == View.VISIBLE) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
            return null
        }
    }
}
