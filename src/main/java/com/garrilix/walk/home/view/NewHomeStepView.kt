/*
 * Drives the home step page: onCreate inflates the layout, registers for EventBus, wires a
 * MultiTypeAdapter with one binder per item class and asks StepPresenter to load the page. The
 * presenter answers through showUserInfo with a list whose row 0 must be a NewHomeMainUserInfo
 * header, or through onLoadError. showUserInfo copies the list into dataList, sets the floating
 * widgets and feedback icon, and starts countdown timers that change fields of items in dataList
 * and refresh their rows. The presenter's currentPosition and hasPendingLoad flags are shared with
 * checkRtaTarget and checkGuideState to decide when the guide or the RTA dialog runs. onCreate
 * must run before any other call, because initViews and several methods dereference views with !!.
 */
package com.garrilix.walk.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garrilix.common.app.App
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeShowListTitleEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.EventCodes
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.StepPresenter
import com.garrilix.walk.home.view.binder.DividerBinder
import com.garrilix.walk.home.view.binder.HomeImageTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeSingleImageViewBinder
import com.garrilix.walk.home.view.binder.HomeTaskCategoryTitleViewBinder
import com.garrilix.walk.home.view.binder.HomeTaskItemViewBinder
import com.garrilix.walk.home.view.binder.HorizontalImageViewBinder
import com.garrilix.walk.home.view.binder.MainImageViewBinder
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import com.garrilix.walk.home.view.binder.VideoTaskViewBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.TickTimer
import com.garrilix.walk.widget.FloatingWidget

import java.util.ArrayList

import kotlin.math.max

import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppConfigLoader
import unnamed.HexIntParser
import unnamed.Logger2
import unnamed.MmkvStore
import unnamed.setOnSingleClick
import unnamed.StepCallback
import unnamed.HomeStepViewListener
import unnamed.UmengUtil
import unnamed.ViewLifecycle

/**
 * Serves as the pull-refresh listener, the StepCallback, the page lifecycle and the RecyclerView
 * touch listener, and hands itself to the header binder so that row's clicks come back here.
 */
class NewHomeStepView(
    private val mContext: Activity,
    private val mPresenter: StepPresenter, private val mListener: HomeStepViewListener
) : PullRefreshLayout.OnRefreshListener, StepCallback, ViewLifecycle,
    View.OnTouchListener {
    /**
     * 页面数据是否加载失败
     */
    private var loadFailed = false
    private val TAG = "HomeStepView"

    /**
     * Created in initViews; after the first successful load its items are dataList, so index i in
     * dataList is adapter position i.
     */
    private var mAdapter: MultiTypeAdapter? = null
    private var layoutManager: XLinearLayoutManager? = null
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: PullRefreshLayout? = null
    private var rootLayout: RelativeLayout? = null
    private var loadingBar: ProgressBar? = null
    /**
     * Backing list for the adapter, replaced in place on each successful load; the three timers
     * edit its items directly and notify by index.
     */
    private val dataList: MutableList<Any?> = ArrayList()
    private var emptyView: TextView? = null
    /**
     * Header taken from row 0 of the last successful list; updateTaskList and onTouch change its
     * data and then refresh position 0, which relies on the header being row 0.
     */
    var userInfo: NewHomeMainUserInfo? = null
        private set

    private var animationLayout: LinearLayout? = null

    private var floatingWidget: FloatingWidget? = null

    //千元浮窗
    private var thousandsYuanWidget: FloatingWidget? = null
    /**
     * Shown only when the loaded header has a non-empty kf_url; its click opens that URL in
     * WebViewActivity.
     */
    private var feedbackView: ImageView? = null

    /**
     * Requires rootLayout to be set, which onCreate does just before calling this. The three
     * MainImageViewBinder lambdas all route to notifyListenerStop, and NewHomeDoubleTask gets a
     * binder only when the context is a FragmentActivity.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        mAdapter = MultiTypeAdapter()
        mAdapter?.register(NewHomeMainUserInfo::class.java, NewMainStepItemViewBinder(mContext, this))
        mAdapter?.register(HomeSingleImageTask::class.java, HomeSingleImageViewBinder())
        mAdapter?.register(NewHomeSingleTask::class.java, HomeSingleImageViewBinder())
        if(mContext is FragmentActivity){
            mAdapter?.register(NewHomeDoubleTask::class.java, HorizontalImageViewBinder(mContext))
        }
        mAdapter?.register(HomeLotteryTask::class.java, MainImageViewBinder { notifyListenerStop() })
        mAdapter?.register(HomeImageTask::class.java, HomeImageTaskViewBinder())
        mAdapter?.register(HomeToolImageTask::class.java, MainImageViewBinder { notifyListenerStop() })
        mAdapter?.register(HomeMeDivider::class.java, DividerBinder())
        mAdapter?.register(HomeTaskCategoryTitle::class.java, HomeTaskCategoryTitleViewBinder())
        mAdapter?.register(VideoTaskInfo::class.java, VideoTaskViewBinder())
        mAdapter?.register(ATMTaskInfo::class.java, MainImageViewBinder { notifyListenerStop() })

        // Task rows of this type are the ones taskTimer counts down and scrollToGuide searches
        // for.
        mAdapter?.register(
            HomeTask.DataBean.ListBean::class.java,
            HomeTaskItemViewBinder(EventCodes.HOME_TASK, 0)
        )
        recyclerView = rootLayout!!.findViewById(R.id.recycler_view)
        emptyView = rootLayout!!.findViewById(R.id.empty_view)
        loadingBar = rootLayout!!.findViewById(R.id.loading_bar)
        refreshLayout = rootLayout!!.findViewById(R.id.pull_refresh_layout)
        animationLayout = rootLayout!!.findViewById(R.id.animationLay)
        feedbackView = rootLayout!!.findViewById(R.id.feedback_iv)
        layoutManager = XLinearLayoutManager(mContext)
        layoutManager?.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager

        // With no item animator, the per-tick notifyItemChanged calls from the timers redraw rows
        // without running change animations.
        recyclerView?.itemAnimator = null
        recyclerView?.adapter = mAdapter
        // onTouch always returns false, so the list still scrolls; the listener is used only to
        // hide the header's guide flag.
        recyclerView?.setOnTouchListener(this)

        // Tapping the empty view retries the load, throttled by ClickThrottle.enableShortClick so
        // repeated taps don't start several loads.
        emptyView?.setOnClickListener {
            if(ClickThrottle.enableShortClick()){
                autoRefresh()
            }
        }
        refreshLayout?.setOnRefreshListener(this)
        //浮窗
        floatingWidget = rootLayout!!.findViewById(R.id.floatingWidget)
        // The floating widget's click is passed to the listener as onRecordTaskSuccess; this view
        // does nothing else with it.
        floatingWidget?.setOnClickListener {
            mListener.onRecordTaskSuccess()
        }
        animationLayout?.setOnClickListener {
            mContext.run {
                startActivity(Intent(this, CashRedEnvelopeActivity::class.java))
            }
        }
        //千元浮窗
        thousandsYuanWidget = rootLayout?.findViewById(R.id.fw_thousands_yuan_pass)
        // Reports the click event first and then lets the listener open the idiom page.
        thousandsYuanWidget?.let { widget ->
            widget.setOnSingleClick {
                UmengUtil.getInstance()
                    .reportEventByUserType(App.instance, "homepg_1000yuanicon_click")
                mListener.openIdiomPage()
            }
        }

        //意见反馈
        feedbackView?.let { view ->
            view.setOnSingleClick {
                // The URL comes from the last loaded header and is null if no load has succeeded
                // yet.
                val intent = Intent(mContext, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", userInfo?.data?.kf_url)
                bundle.putString("Task", "H5")
                bundle.putString("Title", "意见反馈")
                bundle.putBoolean("isShowClose", true)
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            }
        }
    }

    /**
     * 金币更新通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldUpdateEvent(event: GoldUpdateEvent?) {
        // The event's contents are not used: the gold value is read from MmkvStore under
        // KEY_USER_GOLD (default "0"), passed through HexIntParser.parseHex and written into the
        // header. Only position 0 is refreshed, and nothing happens when the list is empty or row
        // 0 is not a header.
        if (event == null || dataList.isEmpty()) {
            return
        }
        val userInfo = dataList[0]
        if (userInfo is NewHomeMainUserInfo) {
            userInfo.data?.setGold(
                HexIntParser.parseHex(
                    MmkvStore.decodeString(
                        "KEY_USER_GOLD",
                        "0"
                    )
                )
            )
            mAdapter?.notifyItemChanged(0)
        }
    }

    /**
     * Resets the header binder's static stepIndex to -1 before every presenter load; autoRefresh
     * does the same, but onRefresh does not.
     */
    private fun loadInitialData() {
        NewMainStepItemViewBinder.stepIndex = -1
        mPresenter.loadPageData()
    }

    /**
     * Acts only when the presenter's currentPosition is 1, which showUserInfo sets on its first
     * load, and then sets it to -1 so it runs once. When the RTA target flag is on,
     * TargetWithdrawDialog is shown; its first callback opens NewWithdrawSuccessDialog with the
     * result, 4 and 0, and refreshes the guide when that dialog finishes, while its second
     * callback refreshes the guide at once.
     */
    fun checkRtaTarget(){
        if (AppConfigLoader.appConfig.isIs_rta_target) {
            if (mPresenter.currentPosition == 1) {
                TargetWithdrawDialog.show(mContext, {
                    NewWithdrawSuccessDialog.show(
                        mContext,
                        it,
                        4,
                        0
                    ) {
                        refreshGuideState()
                    }
                }, {
                    refreshGuideState()
                })
                mPresenter.currentPosition = -1
            }
        } else {
            if (mPresenter.currentPosition == 1) {
                refreshGuideState()
                mPresenter.currentPosition = -1
            }
        }
    }

    /**
     * Does the same as the non-RTA branch of checkRtaTarget, whatever the config says: one guide
     * refresh per time currentPosition is set to 1.
     */
    fun checkGuideState() {
        if (mPresenter.currentPosition == 1) {
            refreshGuideState()
            mPresenter.currentPosition = -1
        }
    }

    /**
     * startGuideFlow runs before the flags are read, so the header's showGuideLmk is true only if,
     * after that call, neither the main guide is active nor the home guide is still needed. Row 0
     * is then redrawn.
     */
    private fun refreshGuideState(){
        val guideHomeHelper = GuideHomeHelper.get(mContext)
        guideHomeHelper.startGuideFlow()
        Logger2.logDebug(TAG, "GuideMainUtils.isGuideShowing()==${GuideMainUtils.guideActive},GuideHomeHelper.isNeedShowHomeGuide()==${GuideHomeHelper.needShowGuide()}")
        userInfo?.data?.setShowGuideLmk(!GuideMainUtils.guideActive && !GuideHomeHelper.needShowGuide())
        mAdapter?.notifyItemChanged(0)
    }

    /**
     * 引导开始时滚动到顶部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: HomeGuideEvent?) {
        // Scrolls to the top only for the START of the guide whose index matches
        // MONEY_FORCE_WITHDRAW_GUIDE; every other guide event is ignored.
        if (event == null) {
            return
        }
        if (event.position == GuideMainUtils.indexOfGuideType(
                GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE
            )
            && event.status == HomeGuideEvent.Status.START
        ) {
            recyclerView?.layoutManager?.scrollToPosition(0)
        }
    }

    /**
     * 刷新列表
     */
    fun autoRefresh() {
        // Clears the spinner and empty view before loading; showUserInfo or onLoadError decides
        // afterwards whether the empty view comes back.
        hideProgressBar()
        hideEmptyView()
        NewMainStepItemViewBinder.stepIndex = -1
        Logger2.logError(TAG, "loadPageData--onAutoRefresh")
        mPresenter.loadPageData()
    }

    /**
     * Each timer is scheduled with a delay of 0 and a period of 1100, and all three are stopped in
     * onDestroy.
     */
    private var videoTimer: TickTimer = TickTimer()
    private var taskTimer: TickTimer = TickTimer()
    private var hbTimer: TickTimer = TickTimer()

    private fun startVideoTimer() {
        // Each tick lowers remain_time by one for every VideoTaskInfo whose value is above 0 and
        // refreshes that row, so 3 becomes 2, 1, 0 and the row then stops refreshing while the
        // timer keeps ticking.
        videoTimer.schedule(0, 1100) {
            if (mAdapter == null || dataList.isEmpty()) return@schedule
            for (i in dataList.indices) {
                val t = dataList[i]
                if (t != null && t is VideoTaskInfo) {
                    val it = t as VideoTaskInfo
                    val time: Int = it.data.remain_time
                    if (time > 0) {
                        it.data.remain_time = time - 1
                        mAdapter!!.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    private fun stopVideoTimer() {
        videoTimer.stop()
    }

    private fun startTaskTimer() {
        // Works like the video timer but on each task row's countdown: a countdown of 2 shows 1
        // and then 0, after which the row is no longer notified.
        taskTimer.schedule(0, 1100) {
            if (mAdapter == null || dataList.isEmpty()) return@schedule
            for (i in dataList.indices) {
                val t = dataList[i]
                if (t != null && t is HomeTask.DataBean.ListBean) {
                    val it = t as HomeTask.DataBean.ListBean
                    val time: Int = it.countdown
                    if (time > 0) {
                        it.countdown = time - 1
                        mAdapter!!.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    private fun stopTaskTimer() {
        taskTimer.stop()
    }

    @SuppressLint("InflateParams")
    override fun onCreate(b: Bundle?) {
        // Order matters: the EventBus registration is undone in onDestroy, the inflated root must
        // be a RelativeLayout before initViews looks up children, and the load starts last so its
        // callbacks find the views ready.
        EventBus.getDefault().register(this)
        val view = LayoutInflater.from(mContext).inflate(R.layout.new_home_step_view, null)
        rootLayout = view as RelativeLayout
        initViews()
        MmkvStore.encodeInt("KEY_TO_MAIN_ACTIVITY", 1)
        ClickThrottle.enableRefreshHomeNet()
        Logger2.logError("HomeStepView", "loadPageData--onCreate")
        loadInitialData()
    }

    /**
     * 隐藏无数据
     */
    private fun hideEmptyView() {
        emptyView?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * No work is done when the page is hidden; the timers keep running until onDestroy.
     */
    override fun onPageHidden() {}

    /**
     * The gold is passed as a string; false here and true in onSignReward tell the listener which
     * reward dialog it is.
     */
    fun onFlowReward(data: FlowRewardBean) {
        mListener.showSignResult("" + data.gold, false)
    }

    fun onSignReward(rewardBean: SignRewardBean) {
        Logger2.logDebug("NewUserToAds ","---签到获得奖励，金币弹窗---")
        mListener.showSignResult("" + rewardBean.gold, true)
    }

    /**
     * Only the gold amount is forwarded; msg is not used.
     */
    override fun onGoldReceived(goldBean: GoldBean, msg: String) {
        mListener.onCoinGold("" + goldBean.gold)
    }

    override fun onRewardTask(bean: MainHeaderTaskBean?) {
        mListener.showRtaDialog(bean)
    }

    override fun onHelpClick() = mListener.showHelpDialog()

    override fun onSignTask(task: HomeSignTask?) {}
    /**
     * Returns early for guide 1, or when KEY_WALK_MAIN_GUIDE_IDIOM_7 is stored as true, unless the
     * guide is already showing, and does nothing when the layout manager is not an
     * XLinearLayoutManager.
     */
    fun scrollToGuide(guideId: Int, isGuideShow: Boolean) {
        if (guideId == 1 && !isGuideShow) {
            return
        }
        if (MmkvStore.decodeBool("KEY_WALK_MAIN_GUIDE_IDIOM_7", false) && !isGuideShow) {
            return
        }
        var layoutManager: LinearLayoutManager? = null
        val lm = recyclerView?.layoutManager
        if (lm is XLinearLayoutManager) {
            layoutManager = lm
        }
        if (layoutManager == null) return
        // The first task row of this list: its binder (HomeTaskItemViewBinder) keeps no position;
        // HomeTaskItemViewBinder2's is the me page's.
        val selectedPos = mAdapter?.items?.indexOfFirst { it is HomeTask.DataBean.ListBean } ?: -1
        if (selectedPos == -1) return
        // Puts the first task row at the top so the rows to be highlighted get laid out.
        layoutManager.scrollToPositionWithOffset(max(0, selectedPos), 0)
        // The 350 delay lets the list lay out after the scroll. findViewHolderForAdapterPosition
        // finds only rows that are bound, so itemViews holds just the task rows on screen and
        // guideId indexes into them: guideId 2 needs at least three visible task rows. The idiom
        // task is the last task whose url contains "chengyu"; its need_num is passed, or 10 when
        // there is none.
        recyclerView?.postDelayed({
            // 收集任务条目的视图，并找到成语任务
            val itemViews = ArrayList<View>()
            var idiomTask: Any? = null
            mAdapter?.items?.forEachIndexed { index, any ->
                if (any is HomeTask.DataBean.ListBean) {
                    if (any.url.contains("chengyu")) {
                        idiomTask = any
                    }
                    recyclerView?.findViewHolderForAdapterPosition(index)?.let {
                        itemViews.add(it.itemView)
                    }
                }
            }
            if (itemViews.isNotEmpty() && guideId <= itemViews.size - 1) {
                GuideMainUtils.showGuide7(
                    itemViews[guideId] as ViewGroup,
                    mContext as FragmentActivity,
                    guideId,
                    (idiomTask as HomeTask.DataBean.ListBean?)?.need_num ?: 10
                )
            }
        }, 350)
    }

    /**
     * Success path for a load. An empty or null list shows the empty view only if nothing was
     * loaded before, so old content stays after an empty reload. Row 0 must be a header with
     * non-null data, or the empty view is shown. The return statements on these paths also skip
     * the pending-load block at the end.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showUserInfo(it: List<Any?>?) {
        Logger2.logError(TAG, "showUserInfo----")
        hideProgressBar()
        loadFailed = false
        refreshLayout?.setRefreshing(false)
        if (mAdapter != null) {
            if (it == null || it.isEmpty()) {
                if (mAdapter!!.items.isEmpty()) {
                    showEmptyView()
                }
                return
            }
            if (it[0] != null && it[0] is NewHomeMainUserInfo) {
                userInfo = it[0] as NewHomeMainUserInfo
                val url = userInfo?.data?.kf_url
                feedbackView!!.visibility = if (TextUtils.isEmpty(url)) View.GONE else View.VISIBLE
                val data = userInfo?.data ?: run {
                    showEmptyView()
                    return
                }
                // Runs only while the activity is alive. An empty pfhb_icon stops the widget;
                // otherwise it is set up, the icon is loaded through Glide with the application
                // context and home_icon_piao as the error image, and the widget is shown, given an
                // edge offset of 8 and started.
                if (floatingWidget != null && !isActivityDead()) {
                    val floatUrl = data.pfhb_icon
                    Logger2.logError(TAG,"floatUrl = ${floatUrl}")
                    if (TextUtils.isEmpty(floatUrl)) {
                        floatingWidget!!.stop()
                        Logger2.logError(TAG,"floatingWidget stop ")
                    } else {
                        floatingWidget!!.init()
                        Glide.with(App.instance)
                            .load(floatUrl)
                            .error(R.mipmap.home_icon_piao)
                            .into(floatingWidget!!)
                        floatingWidget!!.show(mContext)
                        floatingWidget!!.setEdgeOffset(8)
                        floatingWidget!!.start()
                        Logger2.logError(TAG,"floatingWidget start ")
                    }
                }
                // The show event is reported at once, but the icon itself is set up 800 later
                // through showFloatingIcon.
                if (!isActivityDead() && thousandsYuanWidget != null) {
                    val cgpfrkIcon = data.cgpfrk_icon
                    if (TextUtils.isEmpty(cgpfrkIcon)) {
                        thousandsYuanWidget?.stop()
                    } else {
                        UmengUtil.getInstance()
                            .reportEventByUserType(App.instance, "homepg_1000yuanicon_show")
                        rootLayout?.postDelayed({
                            showFloatingIcon(cgpfrkIcon!!)
                        }, 800)
                    }
                }
                // Only the first VideoTaskInfo is checked, because the loop breaks on it either
                // way; its timer starts when remain_time is above 1.
                for (i in 1 until it.size) {
                    val t = it[i]
                    if (t is VideoTaskInfo) {
                        val it = t as VideoTaskInfo
                        if (it.data != null && it.data!!.remain_time > 1) {
                            startVideoTimer()
                        }
                        break
                    }
                }
                // isShow becomes true as soon as any task row exists, and the task timer starts at
                // the first row whose countdown is above 1. Listeners get the result through
                // HomeShowListTitleEvent.
                var isShow = false
                for (i in 1 until it.size) {
                    val t = it[i]
                    if (t is HomeTask.DataBean.ListBean) {
                        val it = t
                        if (it.countdown > 1) {
                            startTaskTimer()
                            isShow = true
                            break
                        } else {
                            isShow = true
                        }
                    }
                }
                EventBus.getDefault().post(HomeShowListTitleEvent(isShow))
                // The animation entry, which opens CashRedEnvelopeActivity, is visible exactly
                // when isBaiyuan_guide is true.
                if (animationLayout != null) {
                    if (!data.isBaiyuan_guide) {
                        animationLayout!!.visibility = View.GONE
                    } else {
                        animationLayout!!.visibility = View.VISIBLE
                    }
                }
                hideEmptyView()
                // The list is refilled in place rather than replaced, so the running timers keep
                // editing the items the adapter shows.
                dataList.clear()
                dataList.addAll(it)
                mAdapter?.items = dataList
                mAdapter?.notifyDataSetChanged()
                // This timer starts on yundong_red_time alone; the header's task bean times start
                // it in updateTaskList.
                val time = userInfo?.data?.yundong_red_time ?: 0
                if (time > 1) {
                    startHbTimer()
                }
            } else {
                showEmptyView()
            }
        }
        // This block runs once, until the presenter's pending-load flag is cleared. When RTA is
        // off and the Alipay RTA switch is on, position 1 is set, the presenter is released and
        // handed the config's RTA answer. Otherwise the guide state is refreshed.
        if (!mPresenter.hasPendingLoad) {
            mPresenter.hasPendingLoad = true
            if (!AppConfigLoader.appConfig.isRta_is_tx() && AppConfigLoader.appConfig.isZfb_rta_switch()) {
                mPresenter.currentPosition = 1
                mPresenter.release()
                mPresenter.onResult(RtaIsTargetBean().apply {
                    isIs_rta_target = AppConfigLoader.appConfig.isIs_rta_target
                    rta_money = AppConfigLoader.appConfig.rta_money
                })
            } else {
                refreshGuideState()
            }
        }
    }

    /**
     * Same setup as the other floating widget, with home_float_thousands_pass as the error image;
     * it runs after a delay, so the widget is checked again here.
     */
    private fun showFloatingIcon(url: String) {
        if (thousandsYuanWidget != null) {
            thousandsYuanWidget?.init()
            Glide.with(App.instance)
                .load(url)
                .error(R.mipmap.home_float_thousands_pass)
                .into(thousandsYuanWidget!!)
            thousandsYuanWidget?.show(mContext)
            thousandsYuanWidget?.setEdgeOffset(8)
            thousandsYuanWidget?.start()
        }
    }

    fun onHomeShown() {}

    fun onPageHiddenEmpty() {}


    /**
     * 获取全局view
     */
    override fun getRootView(): View? {
        return rootLayout
    }

    /**
     * 加载数据失败
     *
     * @param msg
     */
    fun onLoadError(msg: String?) {
        // Sets HomeActivity.pendingRefresh to 0 and stops the pull-refresh spinner. A page that
        // already has items keeps them and hides the empty view; only a page with nothing loaded
        // shows the empty view.
        Logger2.logDebug(TAG, msg)
        loadFailed = true
        hideProgressBar()
        HomeActivity.pendingRefresh = 0
        refreshLayout?.setRefreshing(false)
        if (mAdapter != null) {
            if (mAdapter!!.items.isEmpty()) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        }
    }

    fun onSignTaskEmpty() {}

    /**
     * Content refreshes are left to the listener; this view only passes the request on.
     */
    override fun refreshContent() {
        mListener.onRefreshRequest()
    }

    override fun onError(errMsg: String) {
        Logger2.logError(TAG, "errMsg = $errMsg")
    }
    /**
     * Pull-to-refresh posts TabConfigEvent before reloading. Unlike autoRefresh it neither resets
     * stepIndex nor touches the empty view; the spinner is stopped in showUserInfo or onLoadError.
     */
    override fun onRefresh() {
        EventBus.getDefault().post(TabConfigEvent())
        Logger2.logError(TAG, "loadPageData--onRefresh")
        mPresenter.loadPageData()
    }

    fun onTaskEmpty() {}

    /**
     * 显示无数据
     */
    private fun showEmptyView() {
        if (emptyView != null) emptyView!!.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        if (loadingBar != null) {
            loadingBar!!.visibility = View.GONE
        }
    }

    /**
     * 停止浮窗动画
     */
    fun stopFloatingWidget() {
        if (floatingWidget != null) floatingWidget!!.stop()
    }

    fun notifyHomeUpdate() {
        mListener.onHomeUpdate()
    }

    /**
     * Used before any widget is shown so nothing is attached to a finishing or destroyed activity.
     */
    private fun isActivityDead(): Boolean {
        return mContext.isFinishing || mContext.isDestroyed
    }

    /**
     * Only clears the load-failure flag; no reload is started here.
     */
    override fun onResume() {
        if(loadFailed){
            loadFailed = false
        }
    }

    /**
     * Unregisters the subscriber registered in onCreate and stops all three timers, so no tick
     * changes dataList after the page is gone.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        stopVideoTimer()
        stopHbTimer()
        stopTaskTimer()
    }

    fun onWithdrawMoneyInfo(withdrawMoneyInfo: HomeWithdrawMoneyInfo) {
        mListener.showMoneyWithdrawDialog(withdrawMoneyInfo)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if(userInfo?.data?.isShowGuideLmk == true){
            userInfo?.data?.setShowGuideLmk(false)
            mAdapter?.notifyItemChanged(0)
        }
        return false
    }

    /**
     * Shared callback of the three MainImageViewBinder rows.
     */
    private fun notifyListenerStop() {
        mListener.onStopListener()
    }

    private fun startHbTimer() {
        // Each tick lowers every header task bean's times, and yundong_red_time, by one while they
        // are above 1, so they stop at 1 rather than 0: 3 becomes 2 and then 1. A header row is
        // refreshed only when a tick changed something.
        hbTimer.schedule(0, 1100) {
            if (mAdapter == null || dataList.isEmpty()) return@schedule
            var flag = false
            for (i in dataList.indices) {
                val t = dataList[i]
                if (t != null && t is NewHomeMainUserInfo) {
                    val it = t
                    val hbs = it.taskBeanList
                    if (hbs != null) {
                        for (bean in hbs) {
                            if (bean != null) {
                                val time: Int = bean.times
                                if (time > 1) {
                                    bean.times = time - 1
                                    flag = true
                                }
                            }
                        }
                    }
                    if ((it.data?.yundong_red_time ?: 0) > 1) {
                        //走动红包
                        val t = it.data?.yundong_red_time ?: 0
                        if (t > 1) {
                            it.data?.yundong_red_time = t - 1
                            flag = true
                        }
                    }
                    if (flag) mAdapter!!.notifyItemChanged(i)
                }
            }
        }
    }

    private  fun stopHbTimer() {
        hbTimer.stop()
    }

    /**
     * Replaces the header's task list and redraws row 0, and does nothing if no header has loaded
     * or the list is null. The hb timer starts when at least one bean's times is above 1; for
     * example, times of 1 and 5 start it.
     */
    fun updateTaskList(list: List<MainHeaderTaskBean>?) {
        userInfo?.taskBeanList = list
        if (userInfo?.taskBeanList != null) {
            mAdapter!!.notifyItemChanged(0)
            var flag = false
            for (bean in userInfo!!.taskBeanList!!) {
                if (bean!= null && bean.times > 1) {
                    flag = true
                    break
                }
            }
            if (flag) {
                //开始任务倒计时任务
                startHbTimer()
            }
        }
    }

}
