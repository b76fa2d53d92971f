/*
 * Shows one channel of a news feed in a RecyclerView with pull-to-refresh, load-more, a loading
 * view, an error view and a short toast bar. onLoadBundle reads the channel, tab index and mode,
 * then builds banners, loggers and ad requests, and for tab 0 reads cached items from preferences.
 * onViewCreated wires the views, adapter, impression tracker and scroll listener. The visible,
 * requested and viewCreated flags gate the first presenter refresh, and results come back through
 * onNewsLoaded, which shows toasts, runs the host filter, prepends headers and fills the adapter.
 * An event-bus listener, registered on resume and removed on detach, updates like, dislike and
 * heat state and shows interstitial ads.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.base.BaseListFragment;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.host.core.view.DPLoadingView;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.proguard.decoration.NewsItemDecoration;
import com.bytedance.sdk.dp.proguard.adapter3.ItemAdapter;
import com.bytedance.sdk.dp.proguard.events.AdActionEvent;
import com.bytedance.sdk.dp.proguard.events.HeatEvent;
import com.bytedance.sdk.dp.proguard.events.ItemLikedEvent;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.EncryptUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.SPUtils;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.VisibilityTracker;
import unnamed.CategoryStayReporter;
import unnamed.BusEventListener;
import unnamed.AdRequestParams;
import unnamed.DpUserStateHelper;
import unnamed.TaskExecutor;
import unnamed.Job;
import unnamed.ToastUtils;
import unnamed.NativeAd;
import unnamed.FeedResponseParser;
import unnamed.EventBus;
import unnamed.FeedItem;
import unnamed.TaskQueueItem;
import unnamed.FeedHeader;
import unnamed.AdManager;
import unnamed.FeedSettings;
import unnamed.CardReporter;
import unnamed.ResponseCallback2;
import unnamed.ApiResponse;
import unnamed.Holder;
import unnamed.DislikeApi;

public class NewsOneTabFragment extends BaseListFragment implements NewsListView, WeakHandler.Callback {
    private static final String TAG = "DPNewsOneTabFragment";
    /**
     * Delay in milliseconds before hideToastDelayed hides the toast bar.
     */
    private static final int TOAST_DELAY_TIME = 1500;

    /**
     * Widget configuration given to the constructor. It supplies the host listener, scene, ad code
     * ids and style flags to nearly every method, and its hashCode() keys the ad requests, ad
     * release and InsertTimer entries.
     */
    @NonNull
    private DPWidgetNewsParams params;

    /**
     * Channel key. In tab mode it comes from the "key_category" argument, otherwise from
     * params.mChannelCategory. It is also the preference key for the cache and the channel key on
     * both ad requests.
     */
    private String category;
    /**
     * Starts true and is cleared after the first stay report in onInvisible, so only that report
     * passes true to CategoryStayReporter.
     */
    private boolean needReport = true;
    /**
     * 1 when the fragment has arguments (tab mode), 2 otherwise. Mode 2 adds the luck view,
     * toggles InsertTimer on visibility, releases the interstitial on detach and uses
     * isFragmentVisible to decide whether to show an interstitial.
     */
    private int mode = 1;
    /**
     * Read from "key_tabs_index". Only index 0 loads the preference cache and restores it on
     * resume.
     */
    private int tabIndex = 0;
    private AdRequestParams newsAdRequest;
    private AdRequestParams interstitialAd;
    /**
     * At most six banner items built by initBanners. It stays null when the channel is not
     * "__all__" or there is no usable banner data.
     */
    private List<DPBanner.BannerItem> banners;
    /**
     * Built lazily from a copy of banners on the first header prepend and reused on every later
     * one.
     */
    private BannerData bannerData;

    /**
     * Consulted only outside mode 2 when an interstitial arrives. When it is null the ad is shown
     * as if visible.
     */
    @Nullable
    private VisibleChecker visibleChecker;


    /**
     * Holds "end_type" as "outside" or "inside". The same map is handed to the loggers, both ad
     * requests and the presenter.
     */
    private Map<String, Object> logExtras;

    /**
     * Reports ad exposure and item stay durations. It is reset whenever rows are inserted or
     * removed and when the fragment becomes invisible, so adapter positions it holds stay current.
     */
    private final VisibilityTracker impressionTracker = new VisibilityTracker();



    private RecyclerView recyclerView;
    private DPRefreshLayout refreshLayout;
    private DPNewsErrorView errorView;
    private DPLoadingView loadingView;
    private RelativeLayout errorToastLayout;
    private Button toastButton;
    private GradientDrawable toastBackground;


    private DPNewsLoadMoreView loadMoreView;

    private LinearLayoutManager layoutManager;
    private NewsFeedAdapter newsAdapter;
    private View rootView;

    private EventLogger eventLogger;
    private CardReporter newsLog;

    /**
     * Main-looper handler for toast hides and filter removals. onDetach clears it, which drops
     * anything still pending.
     */
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);


    /**
     * Only one dislike dialog is kept; a previous one is dismissed before a new one is created.
     */
    private DislikeDialog dislikeDialog;

    private DPNewsRefreshView refreshView;
    /**
     * True between onVisible and onInvisible. requestDataIfNeeded and the ad preloads require it.
     */
    private boolean visible = false;
    /**
     * Set once the first refresh has been sent, so later visibility changes do not resend it.
     * Reset on detach.
     */
    private boolean requested = false;
    /**
     * Set at the end of onViewCreated. It guards code that touches the list and error views.
     */
    private boolean viewCreated = false;

    /**
     * List style seen when last hidden. onVisible compares it with the current style to decide
     * whether to refetch.
     */
    private int lastStyle = FeedSettings.getInstance().getListStyle();

    /**
     * elapsedRealtime at the last onVisible, or -1 once the stay has been reported. Only a
     * positive value produces a report.
     */
    private long resumeTime = -1;

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * When params.mShowRefreshAnim is false, the toast bar is hidden whatever the argument.
     */
    private void showToast(boolean toast) {
        if (params != null && !params.mShowRefreshAnim) {
            errorToastLayout.setVisibility(View.GONE);
            return;
        }
        errorToastLayout.setVisibility(toast ? View.VISIBLE : View.GONE);
    }

    /**
     * Posted on the main handler, so a detach before the delay ends cancels the hide.
     */
    private void hideToastDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast(false);
            }
        }, TOAST_DELAY_TIME);
    }

    /**
     * Lets the host drop items. Each non-ad FeedItem becomes a map of group_id, source, title and
     * category_name. The host's onDPNewsFilter runs on a TaskExecutor job, and the returned group
     * ids are removed on the main thread. It does nothing without a listener or when the filter
     * setting is off.
     */
    private void filterNews(final List dataList) {
        if (params.mListener == null) return;
        if (!FeedSettings.getInstance().isFilterEnabled()) return;


        // Built on the calling thread from the list as received, so headers added later by
        // prependHeaders are never sent to the host.
        final List filterList = new ArrayList();
        for (Object item : dataList) {
            if (!(item instanceof FeedItem)) {
                continue;
            }
            FeedItem feedItem = (FeedItem) item;
            if (feedItem.isAd()) {
                continue;
            }
            Map map = new HashMap();
            map.put("group_id", feedItem.getGroupId());
            map.put("source", feedItem.getSource());
            map.put("title", feedItem.getTitle());
            map.put("category_name", category);
            filterList.add(map);
        }

        TaskExecutor.getInstance().submit(new Job() {
            @Override
            public void run() {
                final List<Long> removeGroupIds = params.mListener.onDPNewsFilter(filterList);
                // A null or empty reply means nothing is removed.
                if (removeGroupIds == null || removeGroupIds.isEmpty()) {
                    return;
                }
                // Adapter changes are posted back to the main-looper handler, away from the worker
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        removeGroupItems(removeGroupIds);
                    }
                });
            }
        });
    }

    public NewsOneTabFragment(@NonNull DPWidgetNewsParams params) {
        this.params = params;

        initLogExtras();
    }

    /**
     * fromOutside set to true stops onVisible and onInvisible from refreshing or disabling the
     * luck state.
     */
    public NewsOneTabFragment(@NonNull DPWidgetNewsParams params, boolean fromOutside) {
        this.params = params;
        initLogExtras();
        this.fromOutside = fromOutside;
    }

    /**
     * Exact match on "__all__". A null category is not the all channel.
     */
    public static boolean isAllCategory(String category) {
        return "__all__".equals(category);
    }

    private void initLogExtras() {
        logExtras = new HashMap<>();
        logExtras.put("end_type", params.mIsOutside ? "outside" : "inside");
    }

    /**
     * Uses wrap_content width for the extra-large font and fixed dimensions otherwise. Colors come
     * from FeedSettings as strings for Color.parseColor. The background tint applies only when the
     * button background turned out to be a GradientDrawable.
     */
    private void showErrorToast() {
        toastButton.setText(getResources().getString(R.string.ttdp_news_error_toast_text));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            // 大字体时，弹窗宽度设置为wrap_content
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_error_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        toastButton.setTextColor(Color.parseColor(FeedSettings.getInstance().getErrorToastTextColor()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(FeedSettings.getInstance().getErrorToastBgColor()));
        }
        showToast(true);
    }

    /**
     * Sets only the tip text and mode; visibility is set elsewhere. An empty list with an active
     * network gives the no-data tip, and every other case, including a non-empty list, gives the
     * no-network tip. It returns early while the activity is gone or finishing.
     */
    private void updateErrorView() {
        if (newsAdapter == null || getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (newsAdapter.getItemCount() == 0 && NetworkUtils.isActive(getContext())) {
            errorView.setTipText(getResources().getString(R.string.ttdp_news_no_data));
            errorView.setNoDataMode(true);
        } else {
            errorView.setTipText(getResources().getString(R.string.ttdp_news_no_network_tip));
            errorView.setNoDataMode(false);
        }
    }

    private boolean hasBanners() {
        return banners != null && !banners.isEmpty();
    }

    /**
     * Same layout rules as the error toast, with the no-update width and the normal text and
     * background colors.
     */
    private void showNoUpdateToast() {
        toastButton.setText(getResources().getString(R.string.ttdp_news_no_update_toast_text));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            // 大字体时，弹窗宽度设置为wrap_content
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_no_update_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        toastButton.setTextColor(Color.parseColor(FeedSettings.getInstance().getTextColorDark()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(FeedSettings.getInstance().getBackgroundColor()));
        }
        showToast(true);
    }

    /**
     * Builds the interstitial request (ad kind 1, request type 7) only when an interstitial code
     * id is set. Its params hash equals params.hashCode(), which the event listener compares
     * against AdActionEvent.getUniqueId to match ads to this fragment.
     */
    private void loadInterstitialAd() {
        if (params == null || TextUtils.isEmpty(params.mNewsInterstitialAdCodeId)) {
            LG.d(TAG, "mNewsInterstitialAdCodeId is null");
            return;
        }
        interstitialAd = AdRequestParams.create(params.mScene);
        interstitialAd.setCodeId(params.mNewsInterstitialAdCodeId);
        interstitialAd.setExtras(logExtras);
        interstitialAd.setParamsHash(params.hashCode());
        interstitialAd.setChannelKey(category);
        // Luck is on only when the luck view is not disabled and a LuckInfo callback exists. The
        // second argument passes the global LuckStateManager flag.
        interstitialAd.setLuckConfig(!params.mDisableLuckView && LuckInfo.sCallback != null, com.bytedance.sdk.dp.host.LuckStateManager.getInstance().isEnabled());
        interstitialAd.setAdKind(1);
        AdManager.getInstance().requestAd(7, interstitialAd, params.mAdListener);
        // Preloading happens only while visible and not on the all channel.
        if (visible && !DpUserStateHelper.isAllChannel(category)) {
            AdManager.getInstance().preload(interstitialAd, 0);
        }
        InsertTimer.getInstance().register(interstitialAd);
    }

    /**
     * Sends the first refresh once, and only after the presenter exists and the fragment is
     * visible. The ad preload runs before the network check, so it happens even offline.
     */
    private void requestDataIfNeeded() {
        if (presenter != null && !requested && visible) {
            if (!DpUserStateHelper.isAllChannel(category)) {
                AdManager.getInstance().preload(newsAdRequest, 0);
            }
            // Offline after the views exist: it shows the error view only when the list is empty
            // and leaves requested false, so a later onVisible tries again.
            if (!NetworkUtils.isActive(getContext()) && viewCreated) {
                if (newsAdapter.getItemCount() == 0) {
                    //无网络且列表为空时显示错误页
                    errorView.setVisibility(View.VISIBLE);
                }
                hideLoadingView();
                return;
            }
            // The error view is hidden before a real request goes out.
            errorView.setVisibility(View.GONE);
            NewsPresenter presenter = (NewsPresenter) NewsOneTabFragment.this.presenter;
            presenter.refreshNews(category, mode);
            requested = true;
        }
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * For each id, removes the first FeedItem with that group id and reports it. The break stops
     * at one match per id entry, so ids [5, 5] remove two items of group 5.
     */
    private void removeGroupItems(@NonNull List<Long> ids) {
        List<Object> items = newsAdapter.getMutableItems();
        for (Long id : ids) {
            for (Object item : items) {
                if (!(item instanceof FeedItem)) {
                    continue;
                }
                FeedItem feedItem = (FeedItem) item;
                if (feedItem.getGroupId() != id.longValue()) {
                    continue;
                }
                newsAdapter.removeItem(item);
                eventLogger.reportFilter(feedItem.getGroupId(), params.mScene);
                break;
            }
        }
    }


    /**
     * Adds headers only when the adapter is empty, that is on a first page or right after a
     * refresh clears it, and only on the "__all__" channel. Banners take priority over the host
     * stick view. The passed list is changed in place and returned: an empty adapter with banners
     * turns [a, b] into [bannerData, a, b].
     */
    private List prependHeaders(List data) {
        if (newsAdapter.getItemCount() > 0) {
            return data;
        }
        if (isAllCategory(category)) {
            if (hasBanners()) {
                if (bannerData == null) {
                    bannerData = new BannerData(new ArrayList<>(banners));
                }
                data.add(0, bannerData);
            } else if (FeedSettings.getInstance().isStickViewEnabled()) {
                IDPNewsListener listener = params.mListener;
                if (listener != null) {
                    // The host may return null, in which case no header is added.
                    View headView = listener.onDPStickView(getHostActivity(), recyclerView);
                    if (headView != null) {
                        data.add(0, new FeedHeader(headView));
                    }
                }
            }
        }
        return data;
    }

    /**
     * A null list gives the error toast. Otherwise the text is formatted with data.size(), using
     * the recommendation wording when the list style is 1.
     */
    private void showUpdateToast(List data) {
        if (data == null) {
            showErrorToast();
            return;
        }
        if (data.isEmpty()) {
            showNoUpdateToast();
        }

        toastButton.setText(String.format(
                getResources().getString(FeedSettings.getInstance().getListStyle() == 1 ? R.string.ttdp_news_update_toast_text_for_recommendation : R.string.ttdp_news_update_toast_text),
                data.size()));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            // 大字体时，弹窗宽度设置为wrap_content
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_update_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        toastButton.setTextColor(Color.parseColor(FeedSettings.getInstance().getTextColorDark()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(FeedSettings.getInstance().getBackgroundColor()));
        }
        showToast(true);
    }


    /**
     * Filled once by loadCachedNews for tab 0. onResume inserts a fresh copy whenever the list is
     * empty.
     */
    private List<FeedItem> cachedItems = new ArrayList<>();

    /**
     * The preference string under category is decrypted with the salt stored under "key_salt",
     * parsed into a JSON array, and each object is parsed into a FeedItem. Any exception inside
     * the loop, including one from a missing array, is logged and keeps the items already added.
     */
    private void loadCachedNews() {
        String value = SPUtils.getDefault().getString(category);
        String salt = SPUtils.getDefault().getString("key_salt");
        String json = EncryptUtils.decrypt(value, salt);
        JSONArray array = JSON.buildArr(json);
        if (array == null || array.length() <= 0) {
            LG.d(TAG, "parse json is null");
        }
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                if (jsonObject != null) {
                    FeedItem feedItem = FeedResponseParser.parseFeedItem(jsonObject);
                    cachedItems.add(feedItem);
                }
            }
        } catch (Exception e) {
            LG.d(TAG, "params news cache data error: ", e);
        }
    }

    /**
     * Recomputes the error tip on full changes, inserts and removals. Range-changed and moved
     * notifications do not trigger it. Registered in onViewCreated and removed in onDetach.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateErrorView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateErrorView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateErrorView();
        }
    };

    /**
     * The second argument is stored as the item's heat. Every adapter item whose FeedItem has the
     * group id is updated, not only the first, and NewsItemHolder rows also refresh their counts.
     */
    private void updateItemState(long itemId, int dislike) {
        ItemAdapter adapter = newsAdapter;
        if (adapter == null) {
            return;
        }
        for (BaseItem item : adapter.getItems()) {
            if (!(item.getData() instanceof FeedItem)) {
                continue;
            }
            FeedItem feedItem = (FeedItem) item.getData();
            if (feedItem.getGroupId() != itemId) {
                continue;
            }
            feedItem.setHeat(dislike);
            if (item instanceof NewsItemHolder) {
                ((NewsItemHolder) item).refreshCounts(dislike);
            }
        }
    }

    /**
     * Ignores everything while the fragment is not added. Like and liked events update adapter
     * state by group id, ad actions may show this fragment's interstitial, and heat events update
     * heat counts.
     */
    private final BusEventListener eventListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem event) {
            if (!isAdded()) {
                return;
            }

            if (event instanceof com.bytedance.sdk.dp.proguard.events.LikeEvent) {
                com.bytedance.sdk.dp.proguard.events.LikeEvent likeEvent = (com.bytedance.sdk.dp.proguard.events.LikeEvent) event;
                if (newsAdapter != null) {
                    newsAdapter.setItemDisliked(likeEvent.getGroupId(), likeEvent.getState());
                }
            } else if (event instanceof ItemLikedEvent) {
                ItemLikedEvent likeEvent = (ItemLikedEvent) event;
                if (newsAdapter != null) {
                    newsAdapter.setItemLiked(likeEvent.getGroupId(), likeEvent.getState());
                }
            } else if (event instanceof AdActionEvent) {
                AdActionEvent adAction = (AdActionEvent) event;
                // Only the ad whose unique id equals the interstitial's params hash belongs to
                // this fragment.
                if (adAction.getAd() != null && interstitialAd != null && adAction.getUniqueId() == interstitialAd.getParamsHash()) {
                    boolean isVideoPlay = true;
                    // Mode 2 asks the fragment itself. Other modes ask the checker, and default to
                    // visible when there is none.
                    if (mode == 2) {
                        isVideoPlay = isFragmentVisible();
                    } else if (visibleChecker != null) {
                        isVideoPlay = visibleChecker.isVisible();
                    }

                    if (adAction.getAd() instanceof NativeAd) {
                        if (isVideoPlay) {
                            ((NativeAd) adAction.getAd()).show(getHostActivity());
                        } else {
                            adAction.postpone();
                        }
                        // The ad is cleared after it is shown or postponed, so a second delivery
                        // of the same event does nothing.
                        adAction.setAd(null);
                    }
                }
            } else if (event instanceof HeatEvent) {
                HeatEvent heatEvent = (HeatEvent) event;
                updateItemState(heatEvent.groupId, heatEvent.heat);
            }
        }
    };

    private final NewsFeedAdapter.AdapterCallback adapterListener = new NewsFeedAdapter.AdapterCallback() {
        @Override
        public boolean isActive() {
            return visible;
        }

        @Override
        public Activity getActivity() {
            return getHostActivity();
        }

        // Round-corner style sends a FeedItem with dislike enabled to a reason dialog, and the
        // item is removed only after the server call succeeds. Otherwise a null view removes the
        // item at once, and a real view opens the dislike popup anchored to it, removing on
        // confirm.
        @Override
        public void onItemClick(final View view, final Object item) {
            if ((item instanceof FeedItem) && params.mRoundCornerStyle) {
                final Activity activity = getHostActivity();
                if (activity != null) {
                    FeedItem feedItem = (FeedItem) item;
                    if (!feedItem.isDislikeDisabled()) {
                        if (dislikeDialog != null) {
                            dislikeDialog.dismiss();
                        }
                        dislikeDialog = DislikeDialog.create(activity, feedItem, null);
                        dislikeDialog.setListener(new DislikeDialog.OnSelectListener() {
                            @Override
                            public void onSelected(Holder msg) {
                                // Uses the channel from params rather than category, and the
                                // clicked item's group and item ids as strings.
                                DislikeApi.sendDislike(
                                        params.mChannelCategory,
                                        String.valueOf(((FeedItem) item).getGroupId()),
                                        String.valueOf(((FeedItem) item).getItemId()),
                                        msg, new ResponseCallback2<ApiResponse<Object>>() {
                                            @Override
                                            public void onError(int code, String msg, @Nullable ApiResponse<Object> response) {
                                                ToastUtils.showToast(activity, activity.getResources().getString(R.string.ttdp_request_fail_tip));
                                            }

                                            @Override
                                            public void onSuccess(ApiResponse<Object> response) {
                                                newsAdapter.removeItem(item);
                                                ToastUtils.showToast(activity, activity.getResources().getString(R.string.ttdp_dislike_toast));
                                            }
                                        });
                            }
                        });
                        dislikeDialog.show();
                        return;
                    }
                }
            }

            if (view == null) {
                newsAdapter.removeItem(item);
            } else {
                com.bytedance.sdk.dp.host.core.view.dislike.DislikeViewHelper.getInstance().show(getHostActivity(), view, new DPDislikeRelativeLayout.Callback() {
                    @Override
                    public void call() {
                        newsAdapter.removeItem(item);
                        String msg = InnerManager.getContext().getResources().getString(R.string.ttdp_dislike_toast);
                        ToastUtils.showToast(getHostActivity(), msg);
                    }
                });
            }
        }

        @Override
        public void onVideoEvent(final FeedItem feedItem, long playDuration, long totalDuration) {
            // The scene falls back to an empty string without params, but the banner group id is
            // still read from params.
            if (eventLogger != null)
                eventLogger.reportDuration(feedItem, playDuration, totalDuration,
                        NewsOneTabFragment.this.params == null ? "" : NewsOneTabFragment.this.params.mScene,
                        hasBanners(),
                        NewsOneTabFragment.this.params.mBannerFromGroupId);
        }


    };

    private boolean fromOutside = false;

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    /**
     * Width is the screen width less twice the padding, converted by px2dp. The round-corner style
     * instead subtracts 24 and twice the padding after converting, so if px2dp gives 360 and
     * padding is 0 the width becomes 336. Height 0 is passed as is. The list request (kind 2, type
     * 2) is registered and preloaded, then the interstitial is built.
     */
    private void initAdRequest() {
        String codeId = params == null ? "" : params.mNewsListAdCodeId;
        int requestId = params == null ? 0 : params.hashCode();
        int padding = params == null ? 0 : params.mPadding;
        int width = DensityUtils.px2dp(DensityUtils.getScreenWidth(InnerManager.getContext()) - padding * 2);
        if (params.mRoundCornerStyle) {
            width = DensityUtils.px2dp(DensityUtils.getScreenWidth(InnerManager.getContext())) - 24 - padding * 2;
        }
        newsAdRequest = AdRequestParams.create(params == null ? "" : params.mScene);
        newsAdRequest.setCodeId(codeId);
        newsAdRequest.setExtras(logExtras);
        newsAdRequest.setParamsHash(requestId);
        newsAdRequest.setChannelKey(category);
        newsAdRequest.setWidth(width);
        newsAdRequest.setHeight(0);
        newsAdRequest.setLuckConfig(!params.mDisableLuckView && LuckInfo.sCallback != null, com.bytedance.sdk.dp.host.LuckStateManager.getInstance().isEnabled());
        newsAdRequest.setAdKind(2);
        AdManager.getInstance().requestAd(2,
                newsAdRequest,
                params == null ? null : params.mAdListener);
        if (visible && !DpUserStateHelper.isAllChannel(category)) {
            AdManager.getInstance().preload(newsAdRequest, 0);
        }
        AdManager.getInstance().preloadAd(2,
                newsAdRequest,
                params == null ? null : params.mAdListener);

        loadInterstitialAd();
    }

    private void resetImpressions() {
        impressionTracker.reset();
    }

    /**
     * Recreates eventLogger on every call but builds newsLog only once. The scene is "banner" for
     * the all channel with banners, and otherwise depends on mode. Any Throwable is only logged,
     * so loading continues without logging.
     */
    private void initLogger() {
        try {
            eventLogger = new EventLogger(category, logExtras);
            if (newsLog == null) {
                String scene = "information_flow";
                if (hasBanners() && isAllCategory(category)) {
                    scene = "banner";
                } else if (mode == 1) {
                    scene = "information_flow";
                } else if (mode == 2) {
                    scene = "information_flow_single";
                }
                newsLog = new CardReporter(contentView, category, scene, logExtras);
            }
        } catch (Throwable e) {
            LG.d(TAG, "news log error: category");
        }

    }

    /**
     * Releases every ad registered under params.hashCode(), the same key both ad requests use.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (params != null)
            AdManager.getInstance().releaseAds(params.hashCode());
    }

    /**
     * Reverses what resume and view creation set up. Clearing requested and viewCreated makes a
     * reattached fragment fetch again, and clearing the handler drops pending toast hides and
     * filter removals. Only mode 2 removes the interstitial from InsertTimer.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getInstance().unregister(eventListener);
        requested = false;
        viewCreated = false;
        handler.removeCallbacksAndMessages(null);
        if (newsLog != null) {
            newsLog.finish();
        }
        if (newsAdapter != null) {
            newsAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (mode == 2) {
            releaseInterstitialAd();
        }
    }

    /**
     * Skipped while the activity is gone or finishing. The presenter must be a NewsPresenter for
     * the cast.
     */
    @Override
    public void refresh() {
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        NewsPresenter presenter = (NewsPresenter) NewsOneTabFragment.this.presenter;
        presenter.refreshNews(category, mode);
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    void setVisibleChecker(VisibleChecker checker) {
        visibleChecker = checker;
    }


    /**
     * Recomputes the luck configuration on existing requests with the same rule as when they were
     * built. onInvisible calls it after turning the global flag off.
     */
    @Override
    public void refreshLuckViews() {
        if (newsAdRequest != null && params != null) {
            newsAdRequest.setLuckConfig(!params.mDisableLuckView && LuckInfo.sCallback != null, com.bytedance.sdk.dp.host.LuckStateManager.getInstance().isEnabled());
        }
        if (interstitialAd != null && params != null) {
            interstitialAd.setLuckConfig(!params.mDisableLuckView && LuckInfo.sCallback != null, com.bytedance.sdk.dp.host.LuckStateManager.getInstance().isEnabled());
        }
    }

    /**
     * Binds whatever eventLogger and newsAdRequest hold at this moment. onResume binds them again
     * in case they were null or replaced.
     */
    protected NewsPresenter newPresenter() {
        NewsPresenter presenter = new NewsPresenter();
        presenter.setup(params, category, eventLogger, mode == 2, logExtras, tabIndex);
        presenter.bindAd(newsAdRequest);
        return presenter;
    }

    /**
     * Registers the bus listener, which is removed again only in onDetach. It then re-syncs the
     * presenter, restores the cache copy for tab 0 when the list is empty, and refetches when
     * already visible with views ready.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance().register(eventListener);
        if (presenter != null) {
            ((NewsPresenter) presenter).setup(params, category, eventLogger, mode == 2, logExtras, tabIndex);
            ((NewsPresenter) presenter).bindAd(newsAdRequest);
        }
        final int FIRST_TAB = 0;
        // A resume of the first tab with an empty list puts a copy of the cached items back.
        if (tabIndex == FIRST_TAB && cachedItems != null && !cachedItems.isEmpty() && newsAdapter.getItemCount() == 0) {
            newsAdapter.clear();
            newsAdapter.addItems(prependHeaders(new ArrayList<>(cachedItems)));
        }

        if (visible && viewCreated && presenter != null) {
            NewsPresenter presenter = (NewsPresenter) NewsOneTabFragment.this.presenter;
            presenter.refreshNews(category, mode);
        }
    }

    /**
     * The order matters. initBanners runs before initLogger because the log scene depends on
     * hasBanners, and both run before the presenter reads eventLogger and newsAdRequest. Mode is 1
     * with arguments and 2 without; without params the category defaults to "__all__".
     */
    @Override
    protected void onLoadBundle(@Nullable Bundle bundle) {
        if (getArguments() != null) {
            category = getArguments().getString("key_category");
            tabIndex = getArguments().getInt("key_tabs_index", 0);
            mode = 1;
        } else {
            category = params == null ? "__all__" : params.mChannelCategory;
            mode = 2;
        }
        initBanners();
        initLogger();
        initAdRequest();
        final int FIRST_TAB = 0;
        if (tabIndex == FIRST_TAB) {
            loadCachedNews();
        }
    }


    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_news_frag_one_tab;
    }

    /**
     * visible must be set before requestDataIfNeeded, which checks it. resumeTime starts the stay
     * timer that onInvisible reads.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        impressionTracker.onResume();
        resumeTime = SystemClock.elapsedRealtime();
        visible = true;
        requestDataIfNeeded();
        if (newsLog != null) {
            newsLog.start(params.mScene);
        }
        // If the style was 0 when hidden and is now 1, the list is refetched and 1 is stored.
        if (lastStyle != FeedSettings.getInstance().getListStyle()) {
            if (presenter != null) {
                NewsPresenter presenter = (NewsPresenter) NewsOneTabFragment.this.presenter;
                presenter.refreshNews(category, mode);
            }
            lastStyle = FeedSettings.getInstance().getListStyle();
        }
        if (!fromOutside)
            refreshLuckViews();
        if (mode == 2 && params != null) {
            InsertTimer.getInstance().setActive(params.hashCode(), true);
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = 23)
    protected void onViewCreated(View view) {
        // The luck view is added only in mode 2 and only when params allows it.
        if (!params.mDisableLuckView && mode == 2) {
            addView(LuckInfo.createLuckView(getContext(), DPLuck.SCENE_NEWS_FEED_ONE_TAB));
        }
        rootView = findViewById(R.id.ttdp_root_view);
        recyclerView = (RecyclerView) findViewById(R.id.ttdp_news_rv);
        refreshLayout = (DPRefreshLayout) findViewById(R.id.ttdp_news_refresh_layout);
        if (params.mInterceptEvent) {
            refreshLayout.setNeedStopIntercept(true);
        }
        errorView = (DPNewsErrorView) findViewById(R.id.ttdp_news_error_view);
        loadingView = (DPLoadingView) findViewById(R.id.ttdp_news_loading_view);

        errorToastLayout = (RelativeLayout) findViewById(R.id.ttdp_news_error_toast_layout);
        toastButton = (Button) findViewById(R.id.ttdp_news_error_toast_text);
        // The toast and loading texts share one pixel size, larger for the extra-large font.
        float textSize;
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            textSize = toastButton.getContext().getResources().getDimension(R.dimen.ttdp_news_toast_text_size_xl);
        } else {
            textSize = toastButton.getContext().getResources().getDimension(R.dimen.ttdp_news_toast_text_size);
        }
        toastButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        loadingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (params.mRoundCornerStyle) {
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
            rootView.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
        }

        // Kept only if the background is a GradientDrawable, so the toast methods can recolor it.
        Drawable drawable = toastButton.getBackground();
        if (drawable instanceof GradientDrawable) {
            toastBackground = (GradientDrawable) drawable;
        }

        // 设置下拉刷新监听器
        if (params != null && params.mShowRefreshAnim) {
            // Pull-to-refresh and its header view exist only when params.mShowRefreshAnim is true.
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    NewsPresenter presenter = (NewsPresenter) NewsOneTabFragment.this.presenter;
                    presenter.refreshNews(category, mode);
                }
            });
            refreshView = new DPNewsRefreshView(getContext());
            refreshLayout.setRefreshView(refreshView);
        }

        // 设置列表背景色
        if (params.mRoundCornerStyle) {
            errorToastLayout.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
            // From here params means the refresh layout's LayoutParams, which shadows the widget
            // params field.
            ViewGroup.LayoutParams params = refreshLayout.getLayoutParams();
            if (params != null) {
                ((LinearLayout.LayoutParams) params).topMargin = DensityUtils.dp2px(10);
            }
            if (refreshView != null) {
                refreshView.setBgColor(R.color.ttdp_meiyou_bg_color);
            }
            recyclerView.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
        } else {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        }
        loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(getContext())
                .inflate(R.layout.ttdp_news_loadmore_view, refreshLayout, false);
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            TextView desc = (TextView) loadMoreView.findViewById(R.id.ttdp_load_more_text);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, desc.getContext().getResources().getDimension(R.dimen.ttdp_refresh_load_more_text_size_xl));
        }
        // Load-more is started both here and by the scroll listener below; both call
        // presenter.loadMore.
        refreshLayout.setLoadView(loadMoreView);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                NewsPresenter presenter = (NewsPresenter) NewsOneTabFragment.this.presenter;
                presenter.loadMore(category, mode);
            }
        });

        // RecyclerView
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        newsAdapter = new NewsFeedAdapter(getContext(), adapterListener, newsAdRequest, params, category);
        // Any insert or removal resets the impression tracker, because it tracks rows by adapter
        // position.
        newsAdapter.setChangeListener(new ItemAdapter.ChangeListener() {
            @Override
            public void onItemInserted(int position, int count) {
                resetImpressions();
            }

            @Override
            public void onItemRemoved(int position, int count) {
                resetImpressions();
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        NewsItemDecoration dividerItemDecoration;
        if (!params.mRoundCornerStyle) {
            dividerItemDecoration = new NewsItemDecoration(RecyclerView.VERTICAL);
            dividerItemDecoration.setStartPadding(DensityUtils.dp2px(16));
            dividerItemDecoration.setEndPadding(DensityUtils.dp2px(16));
            dividerItemDecoration.setColor(getResources().getColor(R.color.ttdp_news_item_divider_color));
        } else {
            // The round-corner style uses a fully transparent 8 dp gap with no top or bottom
            // divider instead of a colored line.
            dividerItemDecoration = new NewsItemDecoration(RecyclerView.VERTICAL, DensityUtils.dp2px(8), 0x00000000);
            dividerItemDecoration.setShowTop(false);
            dividerItemDecoration.setShowBottom(false);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(newsAdapter);
        // An item counts as exposed after 1000 ms of visibility.
        impressionTracker.setMinDuration(1000);
        // Ad rows are looked up by position in the adapter items to forward exposure to
        // NewsAdItem. Stay durations are reported only for non-ad items.
        impressionTracker.bind(recyclerView, new VisibilityTracker.ExposureListener() {
            @Override
            public void onItemExposed(@Nullable Object item, int position) {
                if (item instanceof FeedItem && ((FeedItem) item).isAd()) {
                    BaseItem baseItem = (BaseItem) newsAdapter.getItems().get(position);
                    if (baseItem instanceof NewsAdItem) {
                        ((NewsAdItem) baseItem).onExposed();
                    }
                }
            }

            @Override
            public void onItemHidden(@Nullable Object item, int position) {
                if (item instanceof FeedItem && ((FeedItem) item).isAd()) {
                    BaseItem baseItem = (BaseItem) newsAdapter.getItems().get(position);
                    if (baseItem instanceof NewsAdItem) {
                        ((NewsAdItem) baseItem).onUnexposed();
                    }
                }
            }

            @Override
            public void onItemDuration(@Nullable FeedItem item, long exposeDuration, long playDuration) {
                if (item != null && !item.isAd() && eventLogger != null) {
                    eventLogger.reportDuration(item, exposeDuration, playDuration,
                            params == null ? "" : params.mScene, hasBanners(), params.mBannerFromGroupId);
                }
            }
        });

        recyclerView.addOnScrollListener(new com.bytedance.sdk.dp.host.core.view.rv.LoadMoreScrollListener() {
            @Override
            protected int getThreshold() {
                // Passed to the base listener as the number of rows from the end that starts
                // loading more.
                return 3;
            }

            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                NewsPresenter p = (NewsPresenter) presenter;
                p.loadMore(category, mode);
            }

            @Override
            protected void onReportScroll() {
                super.onReportScroll();
                if (newsLog != null) {
                    newsLog.reportScroll(params.mScene);
                }
            }

            @Override
            protected void onScrollTop() {
                super.onScrollTop();
                if (params != null && params.mListener != null) {
                    params.mListener.onDPNewsScrollTop(null);
                }
            }

            // Every scroll state change, and every scroll delta below, is forwarded to the host
            // with the channel name.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (params.mListener != null) {
                    Map map = new HashMap();
                    map.put("scroll_state", newState);
                    map.put("category_name", category);
                    params.mListener.onDPNewsOtherE(map);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (params.mListener != null) {
                    Map map = new HashMap();
                    map.put("scroll_state", recyclerView.getScrollState());
                    map.put("category_name", category);
                    map.put("dx", dx);
                    map.put("dy", dy);
                    params.mListener.onDPNewsOtherE(map);
                }
            }
        });
        newsAdapter.setItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, Object o, ItemViewHolder item, int position) {
                LG.d(TAG, "onItemLongClick position = " + position);
                return false;
            }

            @Override
            public void onItemClick(View view, Object o, ItemViewHolder item, int position) {
                LG.d(TAG, "onItemClick position = " + position);
            }
        });
        newsAdapter.registerAdapterDataObserver(dataObserver);

        // Online, it refetches and hides the error view, but only when a presenter exists.
        // Offline, it shows the error toast and schedules the hide.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(getContext())) {
                    if (presenter != null) {
                        NewsPresenter presenter = (NewsPresenter) NewsOneTabFragment.this.presenter;
                        presenter.refreshNews(category, mode);
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    //无网络时吐出toast
                    showErrorToast();
                    hideToastDelayed();
                }
            }
        });
        // Set last so that code guarded by viewCreated finds every view assigned.
        viewCreated = true;
    }

    @Override
    protected BasePresenter getPresenter() {
        return newPresenter();
    }

    /**
     * Stops impressions and card logging, stores the current style, and reports the stay. Resumed
     * at 10,000 ms and hidden at 25,000 ms reports 15,000 ms. The banner flag and banner group id
     * are sent only for the all channel.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        impressionTracker.reset();
        visible = false;
        if (newsLog != null) {
            newsLog.finish();
        }
        lastStyle = FeedSettings.getInstance().getListStyle();

        if (category != null && resumeTime > 0) {
            long now = SystemClock.elapsedRealtime();
            long duration = now - resumeTime;
            CategoryStayReporter.reportStay(
                    category,
                    params.mScene,
                    duration,
                    logExtras,
                    needReport,
                    isAllCategory(category) && hasBanners(),
                    isAllCategory(category) ? params.mBannerFromGroupId : 0);
            resumeTime = -1;
            needReport = false;
        }
        // When not opened from outside, the global luck flag is switched off before the requests'
        // luck configuration is recomputed.
        if (!fromOutside) {
            com.bytedance.sdk.dp.host.LuckStateManager.getInstance().setEnabled(false);
            refreshLuckViews();
        }
        if (mode == 2 && params != null) {
            InsertTimer.getInstance().setActive(params.hashCode(), false);
        }
    }

    public void releaseInterstitialAd() {
        InsertTimer.getInstance().remove(interstitialAd);
    }

    /**
     * Only the "__all__" channel gets banners. Items that are not BaseNativeData are skipped, and
     * the loop stops once six have been added.
     */
    public void initBanners() {
        if ("__all__".equals(category)) {
            List<IDPNativeData> bannerData = params.mBannerDatas;
            if (bannerData != null && bannerData.size() > 0) {
                banners = new ArrayList<>();
                for (IDPNativeData data : bannerData) {
                    if (banners.size() >= 6) {
                        break;
                    }
                    if (data instanceof BaseNativeData) {
                        banners.add(new NativeBannerItem((BaseNativeData) data));
                    }
                }
            }
        }
    }

    /**
     * A refresh notifies the host and picks a toast: offline null gives the error toast, any other
     * null or empty list gives no-update, and otherwise the update count. A load-more shows a
     * toast only when offline. Spinners and loading stop in every case, and a null or empty list
     * leaves the adapter unchanged.
     */
    @Override
    public void onNewsLoaded(boolean refreshed, List data) {
        final int REFRESH_FLAG = 0;
        if (refreshed) {
            if (params != null && params.mListener != null) {
                try {
                    params.mListener.onDPRefreshFinish();
                    LG.d(TAG, "onDPRefreshFinish");
                } catch (Throwable th) {
                    LG.e(TAG, "error occurred: IDPNewsListener.onDPRefreshFinish()", th);
                }
            }
            if (data == null) {
                if (!NetworkUtils.isActive(getContext())) {
                    //无网络时吐出toast
                    showErrorToast();
                } else {
                    showNoUpdateToast();
                }
            } else if (data.isEmpty()) {
                showNoUpdateToast();
            } else {
                showUpdateToast(data);
            }
        } else {
            if (!NetworkUtils.isActive(getContext())) {
                //! refreshed 且无网络
                showErrorToast();
            }
        }
        stopRefreshing();
        hideToastDelayed();
        hideLoadingView();
        if (data == null || data.isEmpty()) {
            return;
        }

        filterNews(data);
        // A refresh replaces the list. Clearing first brings the count to zero, so prependHeaders
        // adds the headers again: 10 new items with a banner give 11 rows.
        if (refreshed && newsAdapter.getItemCount() > REFRESH_FLAG) {
            newsAdapter.clear();
        }
        newsAdapter.addItems(prependHeaders(data));
    }


}
