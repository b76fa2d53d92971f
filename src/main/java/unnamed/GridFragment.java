/*
 * Shows a two-column feed of video items in a pull-to-refresh list, with an error view, a progress
 * bar, ads and optional luck views, and opens the player when an item is clicked. The host calls
 * setParams first. onLoadBundle then resolves the scene and builds the ad request params,
 * onViewCreated builds the views and the adapter from them, and onFirstVisible hands the same
 * values to the presenter and starts the first load. The presenter answers through onDataLoaded,
 * which fills the adapter and switches the error view and spinners. The visibility callbacks
 * register the network listener, time each visit and report it, while bus listeners keep the list
 * in step with likes and item replacements made in the player.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.HostConfig;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.ActivityEventHub;
import com.bytedance.sdk.dp.host.act.NetworkChangeListener;
import com.bytedance.sdk.dp.host.core.base.BaseListFragment;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeViewHelper;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.LoadMoreScrollListener;
import com.bytedance.sdk.dp.proguard.adapter.DelegateAdapter;
import com.bytedance.sdk.dp.proguard.adapter2.CommonViewHolder;
import com.bytedance.sdk.dp.proguard.event.ItemReplaceEvent;
import com.bytedance.sdk.dp.proguard.event.LikeEvent;
import com.bytedance.sdk.dp.proguard.event.SceneChangeEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.decoration.GridDividerItemDecoration;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.NumberFormatter;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宫格列表页面
 */
public class GridFragment extends BaseListFragment implements DataCallback, WeakHandler.Callback {

    /**
     * Callers must supply this through setParams before the fragment is created, because
     * onLoadBundle and onViewCreated read it without a null check.
     */
    private DPWidgetGridParams gridParams;
    private DPErrorView errorView;
    private ProgressBar progressBar;
    private DPRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GridAdapter adapter;
    /**
     * Channel key resolved from the host scene name by applySceneParams, with a fixed default when
     * the lookup is empty; it goes to the presenter, the adapter, the ad params and every report.
     */
    private String scene;
    /**
     * Built by loadAd during onLoadBundle and null before that; presenter, adapter and
     * refreshLuckViews all read it.
     */
    private AdRequestParams adParams;
    /**
     * Chosen in onViewCreated from the card style: staggered for style 2, a plain grid otherwise;
     * onVisible and the scroll listener test its type.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * 点击的 item
     */
    private FeedItem currentItem;
    /**
     * 点击的 item 对应的 itemView
     */
    private CommonViewHolder itemView;
    /**
     * Created once in onLoadBundle, started in onVisible and finished in both onInvisible and
     * onDetach.
     */
    private CardReporter entranceLoader;
    /**
     * Holds -1 while no visit is being timed, so onInvisible reports a stay duration only after onVisible
     * has started one.
     */
    private long startTime = -1;
    /**
     * Bound to the list in onViewCreated with a 1000 ms minimum; only its duration callback sends
     * a report.
     */
    private final VisibilityTracker visibilityTracker = new VisibilityTracker();

    /**
     * Carries message 100, the delayed network-error toast, on the main looper; networkListener
     * posts it when offline and removes it when the network is back, and onDetach removes it too.
     */
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    /**
     * A null view removes the item at once with no panel, report or toast; otherwise the item is
     * removed, reported and toasted only after the user confirms in the dislike panel.
     */
    private GridAdapter.DislikeListener itemListener = new GridAdapter.DislikeListener() {
        @Override
        public void onItemAction(final View view, final int position, final FeedItem item) {
            if (view == null) {
                adapter.removeItem(position);
                return;
            }

            DislikeViewHelper.getInstance().show(getHostActivity(), view, new DPDislikeRelativeLayout.Callback() {
                @Override
                public void call() {
                    adapter.removeItem(position);
                    CategoryUtils.reportDislike(scene, gridParams.mScene, null, item, 1, 0, "list");
                    ToastUtils.showToast(getHostActivity(), InnerManager.getContext().getResources().getString(R.string.ttdp_dislike_toast));
                }
            });
        }
    };

    /**
     * Registered on the first item click through rememberClickedItem and unregistered in onDetach,
     * so it only acts after the player has been opened from this list.
     */
    private BusEventListener eventListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem event) {
            if (event instanceof LikeEvent) {
                LikeEvent e = (LikeEvent) event;
                // Only the holder remembered at click time is updated, and only when the event's
                // group id matches that item; the text uses the count stored on currentItem, not a
                // value from the event.
                if (currentItem != null
                        && itemView != null
                        && e.getGroupId() == currentItem.getGroupId()) {
                    itemView.setText2(R.id.ttdp_grid_item_like, NumberFormatter.format(currentItem.getLikeCount(), 2) + "赞");
                }
            } else if (event instanceof ItemReplaceEvent) {
                ItemReplaceEvent r = (ItemReplaceEvent) event;
                FeedItem oldItem = r.getOldItem();
                FeedItem newItem = r.getNewItem();
                // Without an old item there is nothing to find, so the event is ignored.
                if (oldItem == null) {
                    return;
                }
                if (adapter == null) {
                    return;
                }

                // Linear scan by group id that skips entries of other types and stops at the first
                // match; index stays -1 when nothing matches.
                int index = -1;
                List<Object> items = adapter.getItems();
                for (int i = 0; i < items.size(); i++) {
                    Object obj = items.get(i);
                    if (!(obj instanceof FeedItem)) {
                        continue;
                    }

                    if (oldItem.getGroupId() == ((FeedItem) obj).getGroupId()) {
                        // Style 2 removes straight from the backing list and sends
                        // notifyItemRemoved; other styles go through adapter.removeItem.
                        if (gridParams.mCardStyle == 2) {
                            adapter.getItems().remove(i);
                            adapter.notifyItemRemoved(i);
                        } else {
                            adapter.removeItem(i);
                        }
                        index = i;
                        break;
                    }
                }

                // The new item takes the old item's index only in style 2; in other styles, or
                // when no match was found, the list just loses the old item or stays as it was.
                if (index >= 0 && newItem != null) {
                    if (gridParams.mCardStyle == 2) {
                        // 双列才需要替换
                        adapter.insert(index, newItem);
                    }
                }
                // Runs even when no item matched, so every replace event redraws the whole list.
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Shows the progress bar while the adapter is empty and hides it once items exist; only
     * range-change notifications reach it, because the other AdapterDataObserver callbacks keep
     * their empty defaults.
     */
    private RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (adapter == null || getHostActivity() == null || getHostActivity().isFinishing()) {
                return;
            }

            if (adapter.getItemCount() > 0) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    private final NetworkChangeListener networkListener = new NetworkChangeListener() {
        @Override
        public void onNetworkChanged(int currNetworkType, int lastNetworkType) {
            // Connectivity is read again here rather than taken from the passed types, so the
            // branch follows the device's real state.
            if (!NetworkUtils.isActive(getContext())) {
                if (currNetworkType != 0) {
                    errorView.setErrorVisible(false);
                } else {
                    errorView.setErrorVisible(true);
                }
                // 延迟提示网络错误
                handler.sendEmptyMessageDelayed(100, 2000);
                return;
            }
            handler.removeMessages(100);
            errorView.setErrorVisible(false);
            // The no-wifi tip shows whenever the current type is anything other than 1, including
            // on the initial sync from onFirstVisible.
            if (currNetworkType != 1) {
                ToastUtils.showToast(getHostActivity(), getResources().getString(R.string.ttdp_str_no_wifi_tip));
            }
            // A type change with an empty list triggers a reload; the initial sync from
            // onFirstVisible passes equal types, so it never reloads here and onFirstVisible
            // refreshes on its own.
            if (currNetworkType != lastNetworkType) {
                if (adapter != null && adapter.getItemCount() <= 0 && NetworkUtils.isActive(getContext())) {
                    ((GridPresenter) (GridFragment.this.presenter)).refresh(false);
                }
            }
        }
    };

    /**
     * Registered in onFirstVisible and unregistered in onDetach; a scene change re-resolves the
     * channel key and pushes it to every consumer.
     */
    private final BusEventListener refreshEventListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem event) {
            if (event instanceof SceneChangeEvent) {
                applySceneParams();
            }
        }
    };

    @Override
    public void handleMessage(Message msg) {
        // Only message 100 is handled: the network-error toast that networkListener scheduled two
        // seconds earlier.
        if (msg.what == 100) {
            ToastUtils.showTypedToast(getHostActivity(), getResources().getString(R.string.ttdp_str_network_error),
                    DPToastType.NETWORK_ERROR);
        }
    }

    /**
     * 新数据加载完成预加载图片
     */
    private void preloadImages(List<Object> data) {
        // Called with just the page that arrived, so only the new covers are fetched; entries of
        // other types and empty cover URLs are skipped.
        if (data == null) {
            return;
        }

        for (Object obj : data) {
            if (obj instanceof FeedItem) {
                FeedItem item = (FeedItem) obj;
                if (!TextUtils.isEmpty(item.getCoverUrl())) {
                    ImageLoader.with(InnerManager.getContext())
                            .load(item.getCoverUrl())
                            .preload();
                }
            }
        }
    }

    /**
     * Consumers that are still null are skipped, so this can run before the presenter or adapter
     * exist and again after a scene change. For example, when getChannel returns an empty string,
     * scene becomes "hotsoon_video".
     */
    private void applySceneParams() {
        String sceneName = gridParams == null ? "" : gridParams.mScene;
        scene = PageSourceHelper.getChannel(sceneName);
        if (TextUtils.isEmpty(scene)) {
            // 使用默认值
            scene = "hotsoon_video";
        }

        if (adParams != null) {
            adParams.setChannelKey(scene);
        }

        if (presenter != null) {
            ((GridPresenter) presenter).setParams(gridParams, scene);
            ((GridPresenter) presenter).setAdParams(adParams);
        }
        if (adapter != null) {
            adapter.configure(gridParams, scene, adParams);
        }
    }

    private void loadAd() {
        // Missing params fall back to an empty code id and request id 0; the request id is the
        // params hash that destroy later passes to releaseAds.
        String codeId = gridParams == null ? "" : gridParams.mGridAdCodeId;
        int requestId = gridParams == null ? 0 : gridParams.hashCode();
        // Half the screen width in dp: a 1080 px screen at density 3 gives 540 px, which is 180
        // dp. Style 2 then trims 22 to 158 and sets the height to 158 × 1.6149733 ≈ 255 after
        // truncation, while other styles keep height 0.
        int adImageWidth = DensityUtils.px2dp(DensityUtils.getScreenWidth(InnerManager.getContext()) / 2.0f);
        int adImageHeight = 0;
        if (gridParams != null && gridParams.mCardStyle == 2) {
            adImageWidth -= 22;
            adImageHeight = (int) (adImageWidth * 1.6149733f);
        }
        String sceneName = gridParams != null ? gridParams.mScene : "";
        AdRequestParams params = AdRequestParams.create(sceneName);
        params.setCodeId(codeId);
        // The params carry no listener; the host's ad listener goes to requestAd as a separate
        // argument.
        params.setAdListener(null);
        params.setParamsHash(requestId);
        // Uses the scene set by applySceneParams, which is why onLoadBundle calls that first.
        params.setChannelKey(scene);
        params.setWidth(adImageWidth);
        params.setHeight(adImageHeight);
        adParams = params;
        AdManager.getInstance().requestAd(2, adParams, gridParams != null ? gridParams.mAdListener : null);
        // Must follow the assignment of adParams. refreshLuckViews does nothing while adParams is
        // null.
        refreshLuckViews();
        AdManager.getInstance().preload(adParams, 0);
    }

    /**
     * 记录点击的 item
     */
    private void rememberClickedItem(FeedItem item, CommonViewHolder holder) {
        // Registering here, after the player is launched, lets like and replace events from that
        // screen update this list.
        currentItem = item;
        itemView = holder;
        EventBus.getInstance().register(eventListener);
    }

    @Override
    public void backRefresh() {
        // Skipped once the activity is gone or finishing or before a presenter exists; otherwise a
        // tip toast precedes a refresh with true, unlike the false used everywhere else.
        if (getHostActivity() == null || getHostActivity().isFinishing() || presenter == null) {
            return;
        }

        ToastUtils.showToast(getHostActivity(), getResources().getString(R.string.ttdp_back_tip));
        ((GridPresenter) presenter).refresh(true);
    }

    @Override
    public void destroy() {
        // Frees the ads under the same params hash that loadAd used as its request id.
        super.destroy();
        if (gridParams != null) {
            AdManager.getInstance().releaseAds(gridParams.hashCode());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getInstance().unregister(refreshEventListener);
        ActivityEventHub.unregister(networkListener);
        handler.removeMessages(100);
        EventBus.getInstance().unregister(eventListener);
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(emptyObserver);
        }

        if (entranceLoader != null) {
            entranceLoader.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        // Reload requested from outside, ignored while the activity is finishing.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }

        ((GridPresenter) presenter).refresh(false);
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void refreshLuckViews() {
        if (adParams != null && gridParams != null) {
            boolean isEnabled = !gridParams.mDisableLuckView && LuckInfo.sCallback != null;
            adParams.setLuckConfig(isEnabled, HostConfig.getInstance().getLuckManager());
        }
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        EventBus.getInstance().register(refreshEventListener);

        if (presenter != null) {
            ((GridPresenter) presenter).setParams(gridParams, scene);
            ((GridPresenter) presenter).setAdParams(adParams);
        }
        int currNetworkType = NetworkUtils.getNetworkType(getContext());
        networkListener.onNetworkChanged(currNetworkType, currNetworkType);
        ((GridPresenter) presenter).refresh(false);
    }

    @Override
    protected void onLoadBundle(@Nullable Bundle savedInstanceState) {
        // The scene must be resolved before loadAd, because the ad params take their channel key
        // from it.
        applySceneParams();
        // The adapter built in onViewCreated receives adParams as it stands at that moment.
        loadAd();
        //针对入口埋点
        String from = gridParams.mCardStyle == 2 ?
                "video_double_feed" :
                "nine_block";
        // Created once, so later calls keep the first reporter and its entry tag.
        if (entranceLoader == null) {
            entranceLoader = new CardReporter(rootView, scene, from, null);
        }
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_grid;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Starts timers for the items on screen; onInvisible reports and clears them.
        visibilityTracker.onResume();

        if (gridParams != null) {
            IDPGridListener listener = gridParams.mListener;
            if (listener != null) {
                listener.onDPClientShow(null);
            }
        }

        ActivityEventHub.register(networkListener);
        if (entranceLoader != null) {
            entranceLoader.start(gridParams.mScene);
        }
        // Reloads only when online and the list is empty, such as after an earlier failed load.
        if (NetworkUtils.isActive(getContext())) {
            if (adapter != null && adapter.getItemCount() <= 0 && presenter != null) {
                ((GridPresenter) presenter).refresh(false);
            }
        }

        // 上报分类点击事件
        if (scene != null && gridParams != null) {
            CategoryUtils.reportClickCategory(scene, null, gridParams.mScene, "click_category", "", "others", null);
        }

        // 刷新 StaggeredGridLayoutManager 的 span 分配
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
        }

        if (gridParams != null) {
            // 这里开始计时
            startTime = SystemClock.elapsedRealtime();
        }

        refreshLuckViews();
    }

    @Override
    public void onDataLoaded(int errorCode, boolean refresh, boolean hasMore, List data) {
        // For error codes -1 and -4 the retry toast appears only when hasMore is false.
        if (errorCode == -4 || errorCode == -1) {
            if (!hasMore) {
                ToastUtils.showToast(getHostActivity(), getResources().getString(R.string.ttdp_str_network_error_retry));
            }
        }

        if (refresh) {
            if (gridParams != null) {
                IDPGridListener listener = gridParams.mListener;
                if (listener != null) {
                    // A host exception in onDPRefreshFinish is logged and swallowed so the list
                    // update below still runs.
                    try {
                        listener.onDPRefreshFinish();
                        LG.d("DPGridFragment", "onDPRefreshFinish");
                    } catch (Throwable e) {
                        LG.e("DPGridFragment", "error occurred: IDPGridListener.onDPRefreshFinish()", e);
                    }
                }
            }
        }

        // Both spinners stop on every result, success or failure.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        // Null or empty data leaves the current items in place even on refresh, so a failed
        // refresh never blanks the list.
        if (data != null && !data.isEmpty()) {
            if (refresh) {
                adapter.clear();
            }
            adapter.addItems(data);
            if (refresh) {
                recyclerView.scrollToPosition(0);
            }
        }

        if (adapter != null) {
            // The error view follows emptiness after the merge, and when it shows, the progress
            // bar is hidden so the two never overlap.
            boolean showError = adapter.getItemCount() <= 0;
            errorView.setErrorVisible(showError);
            if (showError) {
                progressBar.setVisibility(View.GONE);
            }
        }
        preloadImages(data);
    }

    @Override
    protected BasePresenter getPresenter() {
        return newPresenter();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        visibilityTracker.reset();
        ActivityEventHub.unregister(networkListener);
        if (entranceLoader != null) {
            entranceLoader.finish();
        }

        // Reports at most once per show. Style 1 is logged as "grid" and every other style as
        // "video_double_feed", which is a different label from the entry tag chosen in
        // onLoadBundle.
        if (gridParams != null && scene != null && startTime > 0) {
            // Example: visible at 10000 ms of elapsed time and hidden at 25000 ms gives a reported
            // duration of 15000 ms.
            long duration = SystemClock.elapsedRealtime() - startTime;
            String category = scene;
            String from = gridParams.mCardStyle
                    == 1
                    ? "grid"
                    : "video_double_feed";
            CategoryUtils.reportDuration(category, from, gridParams.mScene, duration, null);
            // 置初值
            startTime = -1;
        }

        // Turning the luck manager off and then calling refreshLuckViews writes that state into
        // the ad params.
        HostConfig.getInstance().setLuckManager(false);
        refreshLuckViews();
    }

    /**
     * When this runs before onLoadBundle, scene and adParams are still null, which is why
     * applySceneParams and onFirstVisible push them again.
     */
    protected GridPresenter newPresenter() {
        GridPresenter presenter = new GridPresenter();
        presenter.setParams(gridParams, scene);
        presenter.setAdParams(adParams);
        return presenter;
    }

    /**
     * Must be called before the fragment is created; later reads assume it is set.
     */
    public void setParams(@NonNull DPWidgetGridParams params) {
        gridParams = params;
    }

    @Override
    protected void onViewCreated(View rootView) {
        // The luck view is added only when the host has not disabled it.
        if (!gridParams.mDisableLuckView) {
            View view = LuckInfo.createLuckView(getContext(), DPLuck.SCENE_GRID);
            addView(view);
        }
        refreshLayout = (DPRefreshLayout) findViewById(R.id.ttdp_grid_refresh);
        refreshLayout.setIsCanSecondFloor(false);
        // Pull-to-refresh follows the params; when on, the header is 50 dp tall, triggers at a 55
        // dp pull and sits at a 22 dp offset.
        refreshLayout.setRefreshEnable(gridParams.mEnableRefresh);
        if (gridParams.mEnableRefresh) {
            refreshLayout.setRefreshHeight(DensityUtils.dp2px(50.0f));
            refreshLayout.setPullToRefreshHeight(DensityUtils.dp2px(55.0f));
            refreshLayout.setRefreshOffset(DensityUtils.dp2px(22.0f));
            refreshLayout.setRefreshView(new DPDmtRefreshView(getContext()));
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Offline pulls show a toast and stop the spinners right away, since no load
                    // will run to stop them.
                    if (NetworkUtils.isActive(InnerManager.getContext())) {
                        ((GridPresenter) presenter).refresh(false);
                        GridLogger.getInstance().reportCategoryRefresh(gridParams, scene);
                    } else {
                        ToastUtils.showToast(GridFragment.this.getHostActivity(), GridFragment.this.getResources().getString(R.string.ttdp_str_refresh_error_retry));
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                    }
                }
            });
        }
        // Load-more is wired whether or not pull-to-refresh is enabled.
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((GridPresenter) presenter).loadMore(false);
            }
        });
        // Style 2 gets 10 dp side margins and other styles none; the cast needs the refresh
        // layout's parent to be a FrameLayout.
        FrameLayout.LayoutParams margins = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
        if (gridParams.mCardStyle == 2) {
            margins.leftMargin = DensityUtils.dp2px(10.0f);
            margins.rightMargin = DensityUtils.dp2px(10.0f);
        } else {
            margins.leftMargin = DensityUtils.dp2px(0.0f);
            margins.rightMargin = DensityUtils.dp2px(0.0f);
        }
        refreshLayout.setLayoutParams(margins);

        progressBar = (ProgressBar) findViewById(R.id.ttdp_grid_progress);

        errorView = (DPErrorView) findViewById(R.id.ttdp_grid_error_view);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(InnerManager.getContext())) {
                    errorView.setErrorVisible(false);
                    ((GridPresenter) presenter).refresh(false);
                } else {
                    ToastUtils.showToast(getHostActivity(), getResources().getString(R.string.ttdp_str_no_network_tip));
                }
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.ttdp_grid_recycler_view);
        // The adapter receives scene and adParams as they stand now, so onLoadBundle must already
        // have set them.
        adapter = new GridAdapter(getContext(), itemListener, gridParams, recyclerView, adParams, scene);
        recyclerView.setAdapter(adapter);
        // Style 2 uses two staggered columns with gap handling off and zero move duration; other
        // styles use a two-column GridLayoutManager with dividers.
        if (gridParams.mCardStyle == 2) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            if (animator != null) {
                animator.setMoveDuration(0);
            }
        } else {
            layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.addItemDecoration(new GridDividerItemDecoration(getContext()));
        }
        recyclerView.setLayoutManager(layoutManager);
        // Scroll hook that loads more near the end, reports scrolls to the entry reporter and
        // refreshes staggered spans whenever the scroll state changes.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                ((GridPresenter) presenter).loadMore(true);
            }
            @Override
            protected void onReportScroll() {
                super.onReportScroll();
                if (entranceLoader != null) {
                    entranceLoader.reportScroll(gridParams.mScene);
                }
            }
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                }
            }

            @Override
            protected int getThreshold() {
                // LoadMoreScrollListener uses this threshold of 4 to decide when onLoadMore fires.
                return 4;
            }
        });
        // Only feed items react: the click opens the double or single player by card style,
        // remembers the item for bus updates, and sends its group id to the host and, unless luck
        // views are disabled, to the luck listener.
        adapter.setItemClickListener(new DelegateAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, CommonViewHolder holder, int position) {
                if (!(data instanceof FeedItem)) {
                    return;
                }

                FeedItem item = (FeedItem) data;
                LG.d("DPGridFragment", "click grid item, start author detail page");

                if (gridParams.mCardStyle == 2) {
                    DPDrawPlayActivity.startDoubleFeed(item,
                            gridParams.mDrawAdCodeId,
                            gridParams.mDrawNativeAdCodeId,
                            gridParams.mScene,
                            gridParams.mListener,
                            gridParams.mAdListener,
                            gridParams.mReportTopPadding,
                            gridParams.mDisableLuckView);
                } else {
                    DPDrawPlayActivity.startSingleFeed(item,
                            gridParams.mDrawAdCodeId,
                            gridParams.mDrawNativeAdCodeId,
                            gridParams.mScene,
                            gridParams.mListener,
                            gridParams.mAdListener,
                            gridParams.mReportTopPadding,
                            gridParams.mDisableLuckView);
                }
                rememberClickedItem(item, holder);

                Map<String, Object> map = new HashMap<>();
                map.put("group_id", item.getGroupId());
                if (gridParams != null) {
                    IDPGridListener listener = gridParams.mListener;
                    if (listener != null) {
                        listener.onDPGridItemClick(map);
                    }
                }
                if (LuckInfo.sGridListener != null) {
                    boolean isSendEvent = gridParams == null || !gridParams.mDisableLuckView;
                    if (isSendEvent) {
                        LuckInfo.sGridListener.onDPGridItemClick(map);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View v, Object data, CommonViewHolder holder, int position) {
                return false;
            }
        });

        // Paired with the unregister in onDetach.
        adapter.registerAdapterDataObserver(emptyObserver);

        // Items must stay on screen at least 1000 ms before they count as shown.
        visibilityTracker.setMinDuration(1000);
        visibilityTracker.bind(recyclerView, new VisibilityTracker.ExposureListener() {
            @Override
            public void onItemExposed(@Nullable Object data, int position) {

            }

            @Override
            public void onItemHidden(@Nullable Object data, int position) {

            }

            @Override
            public void onItemDuration(@Nullable FeedItem data, long startTimestamp, long duration) {
                GridLogger.getInstance().reportClientShow(scene, data, startTimestamp,
                        duration, gridParams == null ? "" : gridParams.mScene);
            }
        });
    }
}
