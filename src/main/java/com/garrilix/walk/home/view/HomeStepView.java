package com.garrilix.walk.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.HomeUpdateFloatViewEvent;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.event.RefreshWalkEvent;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.presenter.HomePresenter;
import com.garrilix.walk.home.view.binder.ATMTaskViewBinder;
import com.garrilix.walk.home.view.binder.DividerBinder;
import com.garrilix.walk.home.view.binder.HomeImageViewBinder;
import com.garrilix.walk.home.view.binder.HomeLotteryViewBinder;
import com.garrilix.walk.home.view.binder.HomeSingleImageViewBinder;
import com.garrilix.walk.home.view.binder.HomeTaskCategoryTitleBinder;
import com.garrilix.walk.home.view.binder.HomeTaskItemViewBinder2;
import com.garrilix.walk.home.view.binder.MainFlowTopItemViewBinder;
import com.garrilix.walk.home.view.binder.MainImageViewBinder;
import com.garrilix.walk.home.view.binder.VideoTaskViewBinder;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.widget.FloatingWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DelayedTaskUtil;
import unnamed.HexIntParser;
import unnamed.Logger2;
import unnamed.MmkvStore;
import unnamed.NamedRunnable;
import unnamed.StepCallback;
import unnamed.StepPresenter;
import unnamed.HomeCallback;
import unnamed.WeakHandler;

public class HomeStepView implements WeakHandler.Callback, PullRefreshLayout.OnRefreshListener, StepCallback, HomeCallback {

    private String tag = "HomeStepView";
    private final WeakHandler handler = new WeakHandler(this);
    private RelativeLayout rootView;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private ProgressBar loadingBar;
    private PullRefreshLayout refreshLayout;
    private XLinearLayoutManager layoutManager;

    private FloatingWidget floatingWidget;
    private HomeMainUserInfo userInfo;
    private LinearLayout animationLayout;
    private final Activity activity;
    private HomePresenter presenter;
    private boolean loadFailed;

    private MultiTypeAdapter adapter;
    private List<Object> items = new ArrayList<>();
    private StepPresenter listener;
    private Timer stepTimer, videoTimer, taskTimer,pendingTimer;
    private boolean stepCountdownStarted, videoCountdownStarted, taskCountdownStarted;

    public HomeStepView(Activity activity, HomePresenter homePresenter, StepPresenter listener) {
        this.activity = activity;
        this.presenter = homePresenter;
        this.listener = listener;
    }


    private boolean isActivityGone() {
        if (activity == null)
            return true;

        // A null activity counts as gone. The floating widget is only attached while this returns
        // false.
        return activity instanceof Activity && (activity.isFinishing() || activity.isDestroyed());
    }

    private void initViews() {
        adapter = new MultiTypeAdapter();
        adapter.register(HomeMainUserInfo.class, new MainFlowTopItemViewBinder(this));
        adapter.register(HomeLotteryTask.class, new HomeLotteryViewBinder());
        adapter.register(HomeSingleImageTask.class, new HomeSingleImageViewBinder());
        adapter.register(HomeImageTask.class, new HomeImageViewBinder());
        adapter.register(HomeToolImageTask.class, new MainImageViewBinder(this::onTasksRequested));
        adapter.register(HomeMeDivider.class, new DividerBinder());
        adapter.register(HomeTaskCategoryTitle.class, new HomeTaskCategoryTitleBinder());
        adapter.register(VideoTaskInfo.class, new VideoTaskViewBinder());
        adapter.register(ATMTaskInfo.class, new ATMTaskViewBinder());
        adapter.register(HomeTask.DataBean.ListBean.class, new HomeTaskItemViewBinder2(EventCodes.TASK_LIST_CLICK, 0));
        // rootView must already be inflated, since every lookup below reads from it.
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        animationLayout = (LinearLayout) rootView.findViewById(R.id.animationLay);
        layoutManager = new XLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the once-per-tick notifyItemChanged calls redraw rows without the
        // default change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries are rate-limited by ClickThrottle, so fast repeated taps on the empty
                // view do not queue several loads.
                if (ClickThrottle.enableShortClick()) {
                    retryLoad();
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);

        /* 浮标 */
        floatingWidget = (FloatingWidget) rootView.findViewById(R.id.floatingWidget);

        floatingWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onFloatingWidgetClick();
            }
        });
        animationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens CashRedEnvelopeActivity. animationLayout is hidden once isBaiYuanFinish is
                // true.
                if (activity == null) return;
                Intent intent = new Intent(activity, CashRedEnvelopeActivity.class);
                activity.startActivity(intent);
            }
        });
    }


    private void showEmptyView() {
        if (emptyView == null)
            return;

        emptyView.setVisibility(View.VISIBLE);
    }

    private void refreshAfterSignIn() {
        // Runs only while HomeActivity.loadingState is 0.
        if (HomeActivity.loadingState != 0) return;
        onSignTask(null);
    }

    private void hideEmptyView() {
        if (emptyView == null)
            return;

        emptyView.setVisibility(View.GONE);
    }

    private void loadTasks() {
        if (presenter == null)
            return;

        presenter.loadPageData(2);
    }

    private void hideLoadingBar() {
        if (loadingBar == null)
            return;

        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void handleMsg(Message msg) {
        if (activity == null || handler == null)
            return;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent goldUpdateEvent) {
        if (goldUpdateEvent == null )
            return;

        if (items != null && !items.isEmpty()) {
            Object object = items.get(0);

            if (object instanceof HomeMainUserInfo) {
                HomeMainUserDataBean userData = ((HomeMainUserInfo) object).getData();
                if (userData == null) return;

                // The event only serves as a trigger. The gold shown comes from the stored
                // "KEY_USER_GOLD" string, defaulting to "0", parsed by HexIntParser. The header is
                // expected at position 0.
                userData.setGold(HexIntParser.parseHex(MmkvStore.INSTANCE.decodeString("KEY_USER_GOLD", "0")));
                if (adapter != null) {
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        if (presenter == null)
            return;

        EventBus.getDefault().post(new TabConfigEvent());
        // A pull-to-refresh calls loadPageData with 1. The initial load and retries use 2.
        presenter.loadPageData(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignIn(RefreshWalkEvent refreshWalkEvent) {
        if (refreshWalkEvent == null || !refreshWalkEvent.isSuccess())
            return;

        // Delayed 200 ms on rootView, so this needs onCreate to have inflated the layout first.
        rootView.postDelayed(()->refreshAfterSignIn(), 200);
    }

    public void requestUserInfo() {
        if (listener != null)
            listener.requestUserInfo();
    }

    public void showHomeData(List<Object> items) {
        hideLoadingBar();
        loadFailed = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (adapter == null)
            return;

        // An empty result keeps whatever rows are already shown. The empty view appears only if
        // nothing was shown before.
        if (items == null || items.isEmpty()) {
            if(adapter.getItems().isEmpty()) {
                showEmptyView();
            }
            return;
        }
        else if (items.get(0) == null || !(items.get(0) instanceof HomeMainUserInfo)) {
            showEmptyView();
        }
        else {
            userInfo = (HomeMainUserInfo) items.get(0);
            HomeMainUserDataBean userData = userInfo.getData();
            if (userData == null) {
                showEmptyView();
                // Returns early, so the HomeUpdateFloatViewEvent at the end is skipped for header
                // data that is null.
                return;
            }

            if (floatingWidget != null && !isActivityGone()) {
                String floatUrl = userData.getPfhbIcon();
                Logger2.logError(tag, "floatUrl = "+floatUrl);
                if ( TextUtils.isEmpty(floatUrl)) {
                    floatingWidget.stop();
                    Logger2.logError(tag, "floatingWidget stop ");
                }
                else {
                    floatingWidget.init();
                    // Glide uses App.context rather than the activity, and shows home_icon_piao if
                    // the URL fails to load.
                    Glide.with(App.context).load(floatUrl)
                            .error(R.mipmap.home_icon_piao)
                            .into(floatingWidget);
                    floatingWidget.attachTo(activity);
                    // 8 is the value of View.GONE. The widget is loaded and started but set to
                    // that visibility here.
                    floatingWidget.setWidgetVisibility(8);
                    floatingWidget.start();
                    Logger2.logError(tag, "floatingWidget start ");
                }
            }

            /* 启动视频任务倒计时 */
            for (int i = 1; i < items.size(); i++) {
                Object obj = items.get(i);
                if (obj instanceof  VideoTaskInfo) {
                    VideoTaskInfo video = (VideoTaskInfo) obj;
                    if (video.getData() != null && video.getData().getRemain_time() > 1)
                        startVideoCountdown();

                    break;
                }
            }

            /* 启动普通任务倒计时 */
            for (int i = 1; i < items.size(); i++) {
                Object obj = items.get(i);
                if (obj instanceof HomeTask.DataBean.ListBean) {
                    HomeTask.DataBean.ListBean bean = (HomeTask.DataBean.ListBean) obj;
                    if (bean.getCountdown() > 1) {
                        startTaskCountdown();
                        break;
                    }
                }
            }

            if (animationLayout != null) {
                // The red envelope entry stays visible until isBaiYuanFinish reports true.
                if (userData.isBaiYuanFinish())
                    animationLayout.setVisibility(View.GONE);
                else
                    animationLayout.setVisibility(View.VISIBLE);
            }

            hideEmptyView();
            // The contents are replaced in place, not the field reassigned. The adapter and all
            // three countdown runnables keep working on this same list object.
            this.items.clear();
            this.items.addAll(items);
            adapter.setItems(this.items);
            adapter.notifyDataSetChanged();

            // The step countdown starts only when yundongRedTime is above 1, the same threshold
            // the tick uses.
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getYundongRedTime() > 1) {
                startStepCountdown();
            }
        }
        EventBus.getDefault().post(new HomeUpdateFloatViewEvent());
    }

    public void startTaskCountdown()
    {
        if (taskCountdownStarted)
            return;

        Logger2.logDebug(tag, "startTaskTime == startTime");
        taskCountdownStarted = true;
        taskTimer = new Timer();
        taskTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                DelayedTaskUtil.post(new NamedRunnable() {
                    @Override
                    public void run() {
                        if (adapter == null || items == null || items.isEmpty())
                            return;

                        for (int i = 0; i < items.size(); i++) {
                            Object obj = items.get(i);
                            if (obj == null || !(obj instanceof HomeTask.DataBean.ListBean))
                                continue;

                            HomeTask.DataBean.ListBean bean = (HomeTask.DataBean.ListBean) obj;
                            int countdown = bean.getCountdown();
                            if (countdown > 0) {
                                bean.setCountdown(--countdown);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    public void stopFloatingWidget() {
        if (floatingWidget != null)
            floatingWidget.stop();
    }

    public void onFlowReward(FlowRewardBean bean) {
        if (listener != null)
            listener.showGoldDialog(bean.getGold(), false);
    }

    @Override
    public void onStepChanged() {
        if (listener != null)
            listener.onStepChanged();
    }

    public void startStepCountdown()
    {
        if (stepCountdownStarted)
            return;

        Logger2.logDebug(tag, "countdown== startStepTime");
        stepCountdownStarted = true;
        stepTimer = new Timer();
        // The first tick fires at once (delay 0), then one every 1100 ms, so each displayed
        // "second" lasts 1.1 s.
        stepTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own background thread, and the list and adapter are only
                // touched inside this posted runnable.
                DelayedTaskUtil.post(new NamedRunnable() {
                    @Override
                    public void run() {
                        if (adapter == null || items == null || items.isEmpty())
                            return;

                        // Once set, stays set for the following header items of this tick
                        boolean changed = false;
                        for (int i = 0; i < items.size(); i++) {
                            Object obj = items.get(i);
                            if (obj == null || !(obj instanceof HomeMainUserInfo))
                                continue;

                            HomeMainUserInfo userInfo = (HomeMainUserInfo) obj;

                            /* 任务倒计时 */
                            List<MainHeaderTaskBean> taskList = userInfo.getTaskBeanList();
                            if (taskList != null) {
                                for (int j = 0; j < taskList.size(); j++) {
                                    MainHeaderTaskBean taskBean = taskList.get(j);
                                    if (taskBean == null)
                                        continue;

                                    int times = taskBean.getTimes();
                                    if (times > 1) {
                                        taskBean.setTimes(--times);
                                        changed = true;
                                    }
                                }
                            }

                            /* 运动倒计时 */
                            if (userInfo.getData() != null && userInfo.getData().getYundongRedTime() > 1) {
                                int yundongRedTime = userInfo.getData().getYundongRedTime();
                                if (yundongRedTime > 1) {
                                    userInfo.getData().setYundongRedTime(--yundongRedTime);
                                    changed = true;
                                }
                            }

                            if (changed)
                                adapter.notifyItemChanged(i);
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onGoldChanged(GoldBean goldBean, String data) {
        if (listener != null && goldBean != null) {
            listener.updateGold("" + goldBean.getGold());
        }
    }

    @Override
    public void onSignTask(HomeSignTask bean) {
    }

    public void retryLoad() {
        // Both views are hidden before loading. The result then restores one of them through
        // showHomeData or onLoadError.
        hideLoadingBar();
        hideEmptyView();
        if (presenter == null) return;
        presenter.loadPageData(2);
    }

    public void stopTaskCountdown() {
        // cancel stops further runs, purge drops the cancelled task from the queue, and nulling
        // makes a second stop a no-op.
        if (taskTimer != null) {
            taskTimer.cancel();
            taskTimer.purge();
            taskTimer = null;
        }
    }

    public void onSignReward(SignRewardBean bean) {
        Logger2.logDebug("NewUserToAds ","---签到获得奖励，金币弹窗---");
        if (listener != null)
            listener.showGoldDialog(bean.getGold(), true);
    }

    @Override
    public void onHeaderTask(MainHeaderTaskBean taskBean) {
        if (listener != null)
            listener.onHeaderTaskClick(taskBean);
    }

    public void stopPendingTimer() {
        if (pendingTimer != null) {
            pendingTimer.cancel();
            pendingTimer.purge();
            pendingTimer = null;
        }
    }

    public void onLoadError(String errMsg) {
        Logger2.logDebug(tag, errMsg);
        // Stays set until reloadIfFailed or a successful showHomeData clears it.
        loadFailed = true;
        hideLoadingBar();
        // Resets the shared HomeActivity.loadingState to 0, which lets refreshAfterSignIn proceed
        // later.
        HomeActivity.loadingState = 0;
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);


        if (adapter == null)
            return;

        // After a failure, rows that were already loaded stay visible. The empty view only covers
        // a list that was never filled.
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            showEmptyView();
        }
        else {
            hideEmptyView();
        }
    }

    @Override
    public void onError(String errMsg) {
        Logger2.logError(tag, "errMsg = " + errMsg);
    }

    /**
     * Clears pending handler messages and stops all four timers, so no tick touches the adapter
     * after this.
     */
    public void release() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);

        EventBus.getDefault().unregister(this);
        stopVideoCountdown();
        stopStepCountdown();
        stopPendingTimer();
        stopTaskCountdown();
    }

    public void stopStepCountdown() {
        if (stepTimer != null) {
            stepTimer.cancel();
            stepTimer.purge();
            stepTimer = null;
        }
    }

    public void startVideoCountdown()
    {
        if (videoCountdownStarted)
            return;

        Logger2.logDebug(tag, "countdown== startTime");
        videoCountdownStarted = true;
        videoTimer = new Timer();
        videoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                DelayedTaskUtil.post(new NamedRunnable() {
                    @Override
                    public void run() {
                        if (adapter == null || items == null || items.isEmpty())
                            return;

                        for (int i = 0; i < items.size(); i++) {
                            Object obj = items.get(i);
                            if (obj == null || !(obj instanceof VideoTaskInfo))
                                continue;

                            VideoTaskInfo videoTaskInfo = (VideoTaskInfo) obj;
                            // Counts down to 0. A remain_time of 5 reaches 0 on the tick at 4400
                            // ms, because ticks land at 0, 1100, 2200, 3300 and 4400 ms.
                            int countdown = videoTaskInfo.getData().getRemain_time();
                            if (countdown > 0) {
                                videoTaskInfo.getData().setRemain_time(--countdown);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    public void stopVideoCountdown() {
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer.purge();
            videoTimer = null;
        }
    }

    public void reloadIfFailed() {
        if (!loadFailed)
            return;

        // Cleared before loading, so repeated calls while a request is in flight do not issue more
        // loads.
        loadFailed = false;
        loadTasks();
    }

    /**
     * Does nothing until showHomeData has stored a header, and userInfo is only set after the
     * adapter exists. The header is redrawn at position 0.
     */
    public void updateHeaderTasks(List<MainHeaderTaskBean> taskList) {
        if (taskList == null || userInfo == null)
            return;

        userInfo.setTaskBeanList(taskList);
        adapter.notifyItemChanged(0);

        // The step countdown is started if any header task has more than 1 left, matching the
        // threshold the step tick uses.
        for (int i = 0; i < taskList.size(); i++) {
            MainHeaderTaskBean taskBean = taskList.get(i);
            if (taskBean != null && taskBean.getTimes() > 1) {
                startStepCountdown();
                return;
            }
        }
    }

    public HomeMainUserInfo getUserInfo() {
        return userInfo;
    }

    public void onTasksRequested() {
        if (listener != null)
            listener.loadTasks();
    }

    /**
     * Views are only built when an activity exists. Every other method null-checks its views
     * because this may have returned early.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (activity == null)
            return;

        EventBus.getDefault().register(this);
        // Inflated with no parent, and getRootView hands it to the caller to attach.
        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.home_step_view, null);
        initViews();
        MmkvStore.INSTANCE.encodeInt("KEY_TO_MAIN_ACTIVITY", 1);
        ClickThrottle.enableRefreshHomeNet();
        //初始化的时候请求一次
        loadTasks();
    }
    public void onStart() {
    }

    public void onResume() {
    }
    public void onPause() {
    }

    public void onStop() {
    }

    public void onHide() {
    }
}
