/*
 * Builds the "me" tab's pull-to-refresh list page and keeps it in step with a presenter and with
 * EventBus events. initView inflates the layout, maps each row class to a view binder, subscribes
 * to EventBus and schedules the first onRefresh, which asks the presenter for page 1. onDataLoaded
 * replaces the rows with new data, and onLoadFailed settles the empty view. On each load,
 * feature-menu entries are moved out of the rows into features, which openSettings passes to the
 * settings screen. A gold update rewrites the user-info row in place, while a WeChat sync event
 * only sets a flag that refreshIfWeChatSynced later turns into a reload.
 */
package com.garrilix.walk.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.app.App;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.SynWeChatEvent;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.UserSettingActivity;
import com.garrilix.walk.home.presenter.MePresenter;
import com.garrilix.walk.home.view.binder.HomeTaskItemViewBinder2;
import com.garrilix.walk.home.view.binder.HomeMeUserInfoViewBinder;
import com.garrilix.walk.home.view.binder.HomeMeCompanyViewBinder;
import com.garrilix.walk.home.view.binder.HomeImageAdTaskViewBinder;
import com.garrilix.walk.home.view.binder.HomeBannerViewBinder;
import com.garrilix.walk.home.view.binder.HomeImageTaskViewBinder;
import com.garrilix.walk.home.view.binder.HomeMeMenuViewBinder;
import com.garrilix.walk.home.view.binder.HomeMeDividerBinder;
import com.garrilix.walk.utils.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger2;
import unnamed.MeListener;
import unnamed.MmkvStore;

/**
 * 首页Me视图
 */
public class HomeMeView implements PullRefreshLayout.OnRefreshListener {
    
    private static final String TAG = "\u0980";
    
    private Context context;
    private View rootView;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private PullRefreshLayout refreshLayout;
    private ProgressBar loadingBar;
    private TextView emptyView;
    private RelativeLayout gamesCenterView;
    private XLinearLayoutManager layoutManager;
    private MePresenter presenter;
    
    /**
     * These are the rows shown by the adapter. The same list instance is handed to
     * adapter.setItems, so edits made here change what the adapter shows.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * onRefresh resets this to 1 and passes it to the presenter, and every non-empty load
     * increments it. It therefore reads 2 after the first successful load.
     */
    private int page = 1;
    /**
     * Holds feature entries that extractFeatures moved out of items. initView creates it before
     * the adapter, so the adapter null check in onDataLoaded also keeps it from being null there.
     */
    private List<HomeMeFeatures.DataBean.ListBean> features;
    /**
     * A sync event sets this flag, and refreshIfWeChatSynced clears it when it triggers the
     * reload.
     */
    private boolean weChatSynced;
    
    private MeListener callback;
    
    public HomeMeView(Context context, MePresenter presenter, MeListener callback) {
        this.context = context;
        this.presenter = presenter;
        this.callback = callback;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        // Gold updates that arrive before any rows are loaded are dropped.
        if (event == null || items == null || items.isEmpty()) {
            return;
        }
        
        Object adapterFirstItem = items.get(0);
        if (adapterFirstItem instanceof HomeMeUserInfo) {
            HomeMeUserInfo info = (HomeMeUserInfo) adapterFirstItem;
            HomeMeUserInfo.DataBean data = info.getData();
            if (data != null) {
                // The value comes from the string stored under KEY_USER_GOLD, not from the event.
                // It falls back to "0" when nothing is stored, and NumberUtils.toInt turns it into
                // the gold count.
                data.setGold(NumberUtils.toInt(MmkvStore.INSTANCE.decodeString("KEY_USER_GOLD", "0")));
                
                if (adapter != null) {
                    // Only row 0 is rebound, because the update applies only when the first row is
                    // the user-info row. When it is not, nothing changes.
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSynWeChatEvent(SynWeChatEvent event) {
        if (event != null && event.isSynWeChat()) {
            weChatSynced = true;
            Logger2.logInfo(TAG, "onSynWeChatEvent");
        }
    }
    
    public void onDataLoaded(List<Object> data) {
        hideLoading();
        
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        
        if (adapter == null) {
            return;
        }
        
        // An empty or null result leaves the rows already shown. The empty view appears only when
        // the adapter already has a list and that list has no rows.
        if (data == null || data.isEmpty()) {
            if (adapter.getItems() != null && adapter.getItems().isEmpty()) {
                showEmptyView();
            }
            return;
        }
        
        // The list is cleared and refilled rather than replaced, so extractFeatures and the
        // adapter both work on the one instance.
        items.clear();
        items.addAll(data);
        
        // 提取功能项
        extractFeatures();
        
        App.instance.notifyHomeLoaded();
        hideEmptyView();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        // The page advances only here, after a non-empty load.
        page++;
    }
    
    public void onLoadFailed(String message) {
        hideLoading();
        
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        
        if (adapter != null) {
            // After a failure, the empty view reflects whether any earlier rows are still
            // displayed.
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        }
        
        Logger2.logDebug(TAG, message);
    }
    
    public void initView(Bundle savedInstanceState) {
        if (context == null) {
            return;
        }
        
        // The layout is inflated without a parent. The caller attaches it through getRootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.home_me_view, null);
        
        features = new ArrayList<>();
        
        adapter = new MultiTypeAdapter();
        // Each registered class is the type of a row that may appear in items, and the adapter
        // picks the binder by the row's class.
        adapter.register(HomeMeUserInfo.class, new HomeMeUserInfoViewBinder(callback));
        adapter.register(HomeBannerInfo.class, new HomeBannerViewBinder());
        adapter.register(HomeTask.DataBean.ListBean.class, new HomeTaskItemViewBinder2(EventCodes.HOME_TASK_SOURCE, 1));
        adapter.register(HomeMeFeatures.DataBean.ListBean.class, new HomeMeMenuViewBinder());
        adapter.register(HomeMeDivider.class, new HomeMeDividerBinder());
        adapter.register(HomeMeCompany.class, new HomeMeCompanyViewBinder());
        adapter.register(HomeImageTask.class, new HomeImageTaskViewBinder());
        adapter.register(HomeImageAdTask.class, new HomeImageAdTaskViewBinder());
        
        gamesCenterView = rootView.findViewById(R.id.games_center_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        loadingBar.setVisibility(View.GONE);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        
        layoutManager = new XLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The item animator is turned off, so notifyItemChanged on the gold row redraws it without
        // a change animation.
        recyclerView.setItemAnimator(null);
        
        refreshLayout.setOnRefreshListener(this);
        
        // The first load waits 200 ms by posting onto the root view, instead of starting inside
        // initView.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 200);
        
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The throttle limits rapid taps on the empty view, so one burst of taps does not
                // start several reloads.
                if (ClickThrottle.enableShortClick()) {
                    onRefresh();
                }
            }
        });
        
        // 注册EventBus
        EventBus.getDefault().register(this);
    }
    
    public void openSettings() {
        Intent intent = new Intent(this.context, UserSettingActivity.class);
        // features is the ArrayList built in initView, so the Serializable cast succeeds. The
        // extra is null if initView has not run.
        intent.putExtra("HomeMeFeaturesList", (Serializable) this.features);
        this.context.startActivity(intent);
    }
    
    public void unregister() {
        // This balances the register call in initView and should be called once the page is torn
        // down.
        EventBus.getDefault().unregister(this);
    }
    
    public View getGamesCenterView() {
        return gamesCenterView;
    }

    /** The page itself, made by initView. */
    public View getRootView() {
        return rootView;
    }
    
    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }
    
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    
    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
    
    private void extractFeatures() {
        if (items == null || items.isEmpty()) {
            return;
        }
        
        features.clear();
        // Looping over a snapshot copy lets items.remove run inside the loop without a
        // ConcurrentModificationException.
        List<Object> synchronizedList = new CopyOnWriteArrayList<>(items);
        for (Object item : synchronizedList) {
            if (item instanceof HomeMeFeatures.DataBean.ListBean) {
                HomeMeFeatures.DataBean.ListBean bean = (HomeMeFeatures.DataBean.ListBean) item;
                // Entries whose text is not one of the five listed labels move from items to
                // features. For example, rows [userInfo, entry "A", entry "用户协议"] become items
                // [userInfo, "用户协议"] and features ["A"], and the "用户协议" entry gets setFirst(true).
                if (!"用户协议".equals(bean.getText()) && !"隐私政策".equals(bean.getText()) 
                    && !"关于我们".equals(bean.getText()) && !"版本更新".equals(bean.getText()) 
                    && !"联系客服".equals(bean.getText())) {
                    features.add(bean);
                    items.remove(item);
                } else if ("用户协议".equals(bean.getText())) {
                    bean.setFirst(true);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Every refresh restarts at page 1. The loading bar and empty view are hidden before the
        // request goes out.
        page = 1;
        hideLoading();
        hideEmptyView();
        
        if (presenter == null) {
            return;
        }
        
        // presenter.onCreate runs before each page request, and a TabConfigEvent is posted after
        // it.
        presenter.onCreate();
        presenter.onRefresh(page);
        EventBus.getDefault().post(new TabConfigEvent());
    }
    
    public void refreshIfWeChatSynced() {
        // The flag is cleared before refreshing, so one sync event leads to exactly one reload.
        if (weChatSynced) {
            weChatSynced = false;
            onRefresh();
        }
    }
    
    public void onPause() {
    }
}
