package com.garrilix.walk.home

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.R
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.LoginActivity
import com.garrilix.walk.home.activity.SplashActivity
import com.garrilix.walk.plays.activity.HbyActivity
import com.haoying.qwcd.findText
import com.haoying.qwcd.waitFor
import java.net.URL
import java.util.concurrent.TimeUnit
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import unnamed.MmkvStore

/** Launcher → sign-in page (skip, when it shows) → home, as a user opens the app. */
fun openHome(): ActivityController<HomeActivity> {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    waitFor("the launcher to move on") { splash.isFinishing }
    var next = shadowOf(splash).nextStartedActivity
    if (next.component!!.className == LoginActivity::class.java.name) {
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().visible().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(login.findViewById(R.id.tvBtnJump))
        next = shadowOf(login).nextStartedActivity
    }
    assertEquals(HomeActivity::class.java.name, next.component!!.className)
    return Robolectric.buildActivity(HomeActivity::class.java, next).setup().visible()
}

/** A fresh start of the app: the home's guide helper is made once a process, and the new user's packet is not yet claimed. */
fun freshGuide() {
    remake(GuideHomeHelper, GuideHomeHelper::class.java)
    MmkvStore.encodeBool("KEY_NEW_USER_RED", false)
}

/** The singleton [holder] keeps of [type] is made again on its next use, as in a fresh process. */
fun remake(holder: SingletonHolder<*, Activity>, type: Class<*>) {
    val ctor = type.getDeclaredConstructor(Activity::class.java).apply { isAccessible = true }
    SingletonHolder::class.java.getDeclaredField("value").apply { isAccessible = true }.set(holder, null)
    SingletonHolder::class.java.getDeclaredField("creator").apply { isAccessible = true }.set(holder, { a: Activity? -> ctor.newInstance(a) })
}

/** A user's tap: only on a shown, enabled view a finger can hit; the throttled views drop taps less than a second after the last one. */
fun tap(view: View) {
    assertTrue("$view is not shown", view.isShown)
    assertTrue("$view is not enabled", view.isEnabled)
    assertTrue("$view has no size", view.width > 0 && view.height > 0)
    for (field in ClickThrottle::class.java.declaredFields) {
        if (field.type == Long::class.javaPrimitiveType && field.name.endsWith("Time")) field.apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
    }
    view.performClick()
}

/** Taps the row that holds [view]: the nearest clickable parent. */
fun click(view: View) {
    var v: View? = view
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    tap(v!!)
}

/** A finished pull: the layout calls its listener once its spinner has settled (no frames are drawn here). */
fun pull(layout: SwipeRefreshLayout) {
    assertTrue(layout.isShown)
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    ShadowLooper.idleMainLooper()
}

/** The row of the walk home's list that holds the first item [matching], scrolled to as a user would. */
fun listRow(home: HomeActivity, matching: (Any?) -> Boolean): View {
    val page = home.supportFragmentManager.findFragmentByTag("home_tab_0")!!
    val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
    val position = (list.adapter as MultiTypeAdapter).items.indexOfFirst(matching)
    list.scrollToPosition(position)
    ShadowLooper.idleMainLooper()
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Waits until the walk home's page has loaded the task titled [title], as the server sends it once [ready]. */
fun awaitTask(home: HomeActivity, title: String, ready: (HomeTask.DataBean.ListBean) -> Boolean = { true }) {
    com.haoying.qwcd.waitForTime("the task $title") {
        home.supportFragmentManager.findFragmentByTag("home_tab_0")?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            ?.let { list -> (list.adapter as MultiTypeAdapter).items.any { (it as? HomeTask.DataBean.ListBean)?.takeIf { t -> t.title == title }?.let(ready) == true } } == true
    }
}

/** The walk home's task row titled [title], once the page has loaded it. */
fun taskRow(home: HomeActivity, title: String): View {
    awaitTask(home, title)
    return listRow(home) { (it as? HomeTask.DataBean.ListBean)?.title == title }
}

/** Task 3's red-packet rain opened from its row; a WebView here fetches nothing: the server's page is asked and its link followed, as the WebView would. */
fun rainOpened(home: HomeActivity): String {
    click(findText(taskRow(home, "任务3"), "任务3")!!)
    val rain = Robolectric.buildActivity(HbyActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
    val page = URL(shadowOf(rain.findViewById<WebView>(R.id.plays_hby_web)).lastLoadedUrl)
    val link = Regex("href=\"([^\"]+)\"").find(page.readText())!!.groupValues[1]
    return URL(page, link).readText()
}

/** The header's cash withdrawal: its dialog, the way selector, Alipay. */
fun withdrawFromHeader(home: HomeActivity) {
    val page = home.supportFragmentManager.findFragmentByTag("home_tab_0")!!.childFragmentManager
    tap(home.findViewById(R.id.withdrawMoneyTv))
    com.haoying.qwcd.waitForTime("the cash withdraw dialog") { page.fragments.any { it is MoneyWithdrawDialogFragment } }
    tap(page.fragments.first { it is MoneyWithdrawDialogFragment }.requireView().findViewById(R.id.withdraw_button))
    ShadowLooper.idleMainLooper()
    val select = page.fragments.single { it is WithdrawSelectDialogFragment }.requireView()
    tap(select.findViewById(R.id.alipayTv))
    tap(select.findViewById(R.id.submitBtn))
}

/** The text of the view [id], or null while it is not shown. */
fun shownText(activity: Activity, id: Int) = activity.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

/** Plays the walk home's video task once (its first video of the day), and answers how many ads that showed. */
fun adsShownPlayingTheVideoTask(home: HomeActivity): Int {
    com.haoying.qwcd.waitForTime("the video task") { findText(home.window.decorView, "0/3") != null }
    val videos = MmkvStore.decodeInt("KEY_SHOW_VIDEO_TIMES", 0)
    click(listRow(home) { it is VideoTaskInfo }.findViewById(R.id.titleTv))
    com.haoying.qwcd.waitForTime("the watched video counted") { findText(home.window.decorView, "1/3") != null }
    return MmkvStore.decodeInt("KEY_SHOW_VIDEO_TIMES", 0) - videos
}
