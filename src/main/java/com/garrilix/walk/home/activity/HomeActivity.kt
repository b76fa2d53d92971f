package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment
import com.garrilix.common.app.App
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.qwcd.ui.fragment.ToolMainFragment
import com.garrilix.qwcd.ui.fragment.ToolUserFragment
import com.garrilix.qwcd.ui.fragment.ToolVideoTypeFragment
import com.garrilix.qwcd.ui.fragment.ToolWaterDetailFragment
import com.garrilix.walk.home.fragment.HomeVideoFragment
import com.garrilix.walk.home.fragment.HomeMeFragment
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.plays.fragment.AnswerIdiomFragment
import com.haoying.qwcd.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigLoader
import unnamed.LoadCallback

/**
 * The home: a bottom tab bar over one fragment container. In tool mode it hosts the tools' tabs,
 * otherwise the walk home's tabs. The fragments switch tabs through the tab events they post.
 */
class HomeActivity : AppCompatActivity() {

    /**
     * A tab: its title, the page HomeViewPageEvent names it by, the tab TabSwitchEvent names it by
     * (NONE: not named), its fragment.
     */
    private class Tab(val title: String, val page: Int, val tabId: Int, val create: () -> Fragment)

    private lateinit var tabs: List<Tab>
    private var selected = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        tabs = if (App.instance.isToolMode) toolTabs() else walkTabs()
        val bar = findViewById<LinearLayout>(R.id.home_tabs)
        tabs.forEachIndexed { index, tab ->
            val label = TextView(this)
            label.text = tab.title
            label.gravity = Gravity.CENTER
            label.setOnClickListener { select(index) }
            bar.addView(label, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        select(0)
        isHomeReady = true
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        isHomeReady = false
        super.onDestroy()
    }

    /**
     * The walk home first (tab WALK_HOME_TAB), then the pages its HomeViewPageEvents name: idiom,
     * video, quiz, red-packet group, and the me page. Only the fragments that compile are listed:
     * the walk home, the idiom challenge's home, the video feed, the quiz and the me page; the
     * red-packet group waits for its area.
     */
    private fun walkTabs(): List<Tab> = listOf(
        Tab("首页", NONE, WALK_HOME_TAB) { NewHomeStepFragment.create() },
        Tab("猜成语", HomeViewPageEvent.HOME_CCY_PAGE, NONE, ::AnswerHomeFragment),
        Tab("视频", HomeViewPageEvent.HOME_VIDEO_PAGE, NONE, ::HomeVideoFragment),
        Tab("答题", HomeViewPageEvent.HOME_DT_PAGE, NONE, ::AnswerIdiomFragment),
        Tab("我的", NONE, NONE, ::HomeMeFragment)
    )

    private fun toolTabs(): List<Tab> = listOf(
        Tab("工具", NONE, NONE, ::ToolMainFragment),
        Tab("充电动画", NONE, NONE, ::ToolVideoTypeFragment),
        Tab("喝水", NONE, NONE, ::ToolWaterDetailFragment),
        Tab("我的", NONE, NONE, ::ToolUserFragment)
    )

    /** A page asks for another page of the home (idiom, video, quiz, red-packet group). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeViewPageEvent(event: HomeViewPageEvent) {
        select(tabs.indexOfFirst { it.page == event.page })
    }

    /** A page asks for a tab by its number; a number no tab has is ignored. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabSwitchEvent(event: TabSwitchEvent) {
        if (event.tab == NONE) return
        select(tabs.indexOfFirst { it.tabId == event.tab })
    }

    /** The walk home was pulled to refresh: the app config, whose switches the tabs follow, is fetched again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabConfigEvent(event: TabConfigEvent) {
        AppConfigLoader(object : LoadCallback {
            override fun onSuccess(well: Int, result: String?) {}
            override fun onFail(errorCode: Int, msg: String?) {}
        }).load()
    }

    /** Shows tab [index], creating its fragment once and keeping the others hidden. */
    fun select(index: Int) {
        if (index !in tabs.indices || index == selected) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        fm.findFragmentByTag(TAG_PREFIX + selected)?.let { transaction.hide(it) }
        val shown = fm.findFragmentByTag(TAG_PREFIX + index)
        if (shown == null) {
            transaction.add(R.id.home_container, tabs[index].create(), TAG_PREFIX + index)
        } else {
            transaction.show(shown)
        }
        transaction.commitNow()
        selected = index
        val bar = findViewById<LinearLayout>(R.id.home_tabs)
        for (i in 0 until bar.childCount) {
            val color = if (i == index) R.color.tab_selected else R.color.tab_normal
            (bar.getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(this, color))
        }
    }

    companion object {
        private const val TAG_PREFIX = "home_tab_"
        private const val NONE = -1
        /** The walk home's tab number: the walk home posts TabSwitchEvent(1, 0) when it shows. */
        const val WALK_HOME_TAB = 1

        /** True while the home is on screen; the walk home waits for it before its guides. */
        @JvmField var isHomeReady = false
        /** Which reward flow the home shows (0 none, 4 a withdraw dialog), set by the walk home. */
        @JvmField var currentShowState = 0
        /** Set when the walk home must reload its data when it is shown again. */
        @JvmField var pendingRefresh = 0
        /** 0 while the home's first load runs. */
        @JvmField var loadingState = 0
    }
}
