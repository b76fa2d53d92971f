/*
 * Runs a vertical video feed: onViewCreated wires a refresh layout, loading and error views, a
 * DrawAdapter and a VerticalViewPager, and each page selection goes through onPageChanged to start
 * that page and report it. A DrawPresenter fetches data and returns it through onRefreshResult or
 * onMixResult, which fill the adapter; a local cache or a preloaded video fills in when the
 * network is weak or the first render is slow. Awake, share, push and sync data wait in pending
 * fields until the fragment is attached, then onFirstVisible replays them. A main-thread
 * SafeHandler runs delayed work by message code, and event-bus listeners keep list items current.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.HostConfig;
import com.bytedance.sdk.dp.host.act.ActivityEventHub;
import com.bytedance.sdk.dp.host.act.DPHomePageActivity;
import com.bytedance.sdk.dp.host.act.DPReportActivity;
import com.bytedance.sdk.dp.host.act.NetworkChangeListener;
import com.bytedance.sdk.dp.host.core.base.BaseDpFragment;
import com.bytedance.sdk.dp.host.core.base.BaseListFragment;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.guide.DPFollowGuideView;
import com.bytedance.sdk.dp.host.core.guide.DPLikeGuideView;
import com.bytedance.sdk.dp.host.core.guide.GuideConfig;
import com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.host.core.view.DPDrawGuideView;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.VerticalViewPager;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPEmptyRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout2;
import com.bytedance.sdk.dp.host.vod.VodPreloader;
import com.bytedance.sdk.dp.proguard.share.ShareDialog;
import com.bytedance.sdk.dp.proguard.event.CommentEvent;
import com.bytedance.sdk.dp.proguard.bo.DeleteEvent;
import com.bytedance.sdk.dp.proguard.event.FeedItemEvent;
import com.bytedance.sdk.dp.proguard.event.FollowCountEvent;
import com.bytedance.sdk.dp.proguard.event.FollowTipReporter;
import com.bytedance.sdk.dp.proguard.bo.CommentCountEvent;
import com.bytedance.sdk.dp.proguard.event.LoadingReporter;
import com.bytedance.sdk.dp.proguard.event.MixInsertEvent;
import com.bytedance.sdk.dp.proguard.event.PageChangeEvent;
import com.bytedance.sdk.dp.proguard.event.PageRefreshEvent;
import com.bytedance.sdk.dp.proguard.event.RefreshEvent;
import com.bytedance.sdk.dp.proguard.event.VideoShowEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.utils.CryptoUtils;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.DeviceUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.NumberFormatter;
import com.bytedance.sdk.dp.utils.SafeHandler;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ViewController;
import unnamed.BusEventListener;
import unnamed.AdRequestParams;
import unnamed.DebugViewUtils;
import unnamed.ConfigUpdater;
import unnamed.DpUserStateHelper;
import unnamed.ViewControllerService;
import unnamed.ToastUtils;
import unnamed.NativeAd;
import unnamed.ShortUrlResult;
import unnamed.GuideStateStore;
import unnamed.DislikeRequest;
import unnamed.FeedResponseParser;
import unnamed.PageSourceHelper;
import unnamed.EventBus;
import unnamed.NotchUtils;
import unnamed.ReportRequest;
import unnamed.FeedItem;
import unnamed.ApiParamsUtil;
import unnamed.DislikeResponse;
import unnamed.TaskQueueItem;
import unnamed.AdManager;
import unnamed.AdConfigManager;
import unnamed.FeedSettings;
import unnamed.CategoryUtils;
import unnamed.CardReporter;
import unnamed.ResponseCallback2;
import unnamed.ShortUrlApi;
import unnamed.PageScrollHelper;
import unnamed.ReportFragmentProxy;
import unnamed.VideoInfo2;

/**
 * 短视频播放页面
 */
public class DrawFragment extends BaseListFragment implements PageAdapterHost, SafeHandler.Callback {

    public static final String TAG = "DPDrawFragment";

    /**
     * Tag of the comment fragment inside the comment frame; each replace transaction with this tag
     * swaps out whichever comment fragment is already there.
     */
    private static final String TAG_COMMENT_FRAGMENT = "dp_draw_comment_tag";

    /**
     * Static, so shared by every instance of the fragment; stays -1 until initScreenSize runs,
     * which stores the real display size in pixels when an activity is available and the
     * DensityUtils screen size otherwise.
     */
    public static int screenWidth = -1;
    public static int screenHeight = -1;
    /**
     * Holds the feed list; most list reads and writes go through it. It is created in
     * onViewCreated, which is why many methods check it for null first.
     */
    private DrawAdapter drawAdapter;
    private VerticalViewPager viewPager;
    /**
     * Host of the tab strip; supplies the tab view for the third follow-guide step, the empty view
     * for the refresh header and the page tag for category reports, and is asked to reset its tabs
     * after results arrive.
     */
    private PageHost.Host pageAdapterHost;
    /**
     * Set by the report listener's onOpen and cleared in onClose; while it is non-null,
     * canBackPress refuses and onVisible does not release the holder.
     */
    private ReportFragmentProxy reportFragment;
    /**
     * Position last stored by onPageChanged; pause, resume, seek, report and the adapter listener
     * use it to find the on-screen page, so it can differ from viewPager.getCurrentItem() until
     * the selection callback has run.
     */
    private int currentPosition;

    private DPRefreshLayout2 refreshLayout;
    /**
     * Set in onVisible; onInvisible subtracts it from the current time to report how long the
     * category stayed visible.
     */
    private long pageStartTime; //当前页面开始显示的时间
    /**
     * Set in onVisible and reset to -1 once onInvisible reports the duration, so each visible span
     * is reported once.
     */
    private long feedStartTime = -1L; //当前视频播放的开始时间
    private CardReporter immersionTracker;
    /**
     * True while the report page built by createReportProxy is showing; it is passed to
     * onPageSelected and blocks auto-advance in onPlayComplete.
     */
    private boolean reportOpen = false;
    private DPLikeGuideView likeGuideView;
    private DPFollowGuideView followGuideView;
    private DPDrawGuideView drawGuideView;
    private DrawCommentWebFragment commentDialog;
    private ShareDialog moreDialog;
    /**
     * True until a video page is selected or onVisible handles page 0; onRefreshResult sets it
     * again for every non-empty refresh so the new first page gets the same handling.
     */
    private boolean firstPageLoad = true;
    /**
     * True between onVisible and onInvisible; onPageChanged skips page 0 while this is false and
     * firstPageLoad is true, and onVisible replays that page later.
     */
    private boolean resumed;
    private TextView debugInfoView;
    private DPErrorView errorView;
    /**
     * Only a FollowCountEvent on feed type 15 writes this; the adapter listener and the page host
     * read it.
     */
    private int followCount;
    /**
     * Shown from onViewCreated until the first render or a non-empty adapter; adapterObserver
     * shows it again whenever the adapter becomes empty.
     */
    private DPDmtLoadingLayout loadingLayout;
    /**
     * Shown for feed type 15 when there is nothing to display and hidden again once items arrive.
     */
    private ViewStub noDataStub;
    //从缓存读取数据
    private final List<FeedItem> cachedVideos = new ArrayList<>();
    //当前展示的是缓存数据
    private boolean cachedFirst = false;
    //缓存数据已被网络数据替换
    private boolean cachedRendered = false;
    //是否无网络或弱网络
    private boolean networkWeak = false;
    /**
     * Runs on the main looper and dispatches to handleMessage by message code 100 to 104.
     * removeCallbacksAndMessages(null) is called whenever a new data source is forced, so a queued
     * slow-render fallback or guide cannot act on the replaced list.
     */
    private final SafeHandler mainHandler = new SafeHandler(Looper.getMainLooper(), this);
    /**
     * These request objects are built in initAdRequests and handed as a group to the presenter and
     * the adapter through setLoaders; updateScene rewrites their channel key and refreshLuckViews
     * their luck settings.
     */
    private AdRequestParams bannerAdRequest;
    private AdRequestParams primaryAdRequest;
    private AdRequestParams secondaryAdRequest;
    private AdRequestParams tertiaryAdRequest;
    private AdRequestParams luckAdRequest;
    /**
     * Created in onViewCreated only when DpUserStateHelper.isAdAllowed(feedType) is true; it is
     * also given to the VideoEventReporter that pages read.
     */
    private ViewController adView;
    //是否已完成首次渲染
    private boolean renderedFirst = false;
    /**
     * Set while an ad dislike dialog is up or when a page reports a comment panel through
     * setCommentShown; while true, onPlayComplete does not scroll to the next page.
     */
    private boolean commentShown = false;
    /**
     * sharedVideo holds the first request item only when it is live and the request count is 19;
     * setRequestInfo copies its live info into the live fields below.
     */
    @Nullable
    private FeedItem sharedVideo;
    // 记录隐私设置版本，变化后需要刷新
    private int privacyVersion = FeedSettings.getInstance().getPrivacyVersion();
    /**
     * Request that opened the page; setRequestInfo copies its count, groupId and category into
     * feedType, scene and sourceType, and tryShowCachedVideos drops its items when the cache is
     * shown on a weak network.
     */
    @Nullable
    private RequestBuilder2 requestInfo;
    /**
     * Selects most behaviour in this class; it comes from requestInfo.count, while
     * setAwakeShareData sets 17 and setPushData sets 18.
     */
    private int feedType = 0;
    /**
     * From requestInfo.groupId, or drawParams.mScene when still empty in onLoadBundle;
     * PageSourceHelper maps it to channelKey.
     */
    private String scene;
    private int sourceType;
    private String channelKey;
    /**
     * The report page opened through DPReportActivity writes these two in its result listener;
     * onResume then shows the toast and removes the reported video, because the result arrives
     * while that activity is in front.
     */
    private boolean pendingReportResult = false;
    private boolean reportSuccess = false;
    private final DetailEventReporter drawReporter = new DetailEventReporter();
    /**
     * Set by markPendingRefresh; onVisible clears it and, on feed type 15, skips its own
     * empty-list refresh because one was already requested.
     */
    private boolean pendingRefresh = false;
    /**
     * Items parsed from awake data; getTitle and the slow-render reason count them as outside
     * items.
     */
    private List<FeedItem> awakeVideoList;
    /**
     * Feed type 15 loads its first data in onVisible instead of onFirstVisible; this flag limits
     * that to the first visible call.
     */
    private boolean initialFollowLoad = true;
    /**
     * Group of the item that opened the page, from requestInfo, awake data or push; passed to the
     * presenter and returned by the adapter listener.
     */
    private long groupId;
    /**
     * Entry data received before the fragment was attached. onFirstVisible replays awake, share
     * and push data, but replays the sync fields only for the USER role.
     */
    private String pendingAwakeData;
    private long pendingShareId = -1;
    private long pendingPushId = -1;
    private String pendingSyncData = null;
    private int pendingSyncType = 1;
    private IDPWidgetFactory.IEnterListener pendingEnterListener = null;
    /**
     * Video taken from PreloadCache in onFirstVisible; tryShowCachedVideos(true) puts it at index
     * 0, and getTitle labels it preload_video.
     */
    private FeedItem preloadVideo;
    /**
     * First video of the first page when the slow-render timer is armed; message 100 compares it
     * with preloadVideo and outside items to choose renderReason.
     */
    private FeedItem renderCandidate;
    private EpisodeListDialog mixDialog;
    /**
     * Screen rectangles keyed step1 to step3, filled by showShareGuide and passed to
     * DPFollowGuideView when message 103 creates it.
     */
    private HashMap<String, GuideConfig.Step> guideStepMap = new HashMap<>();
    private final GuideStateStore guideStateStore = GuideStateStore.getInstance();
    private final FeedSettings feedSettings = FeedSettings.getInstance();
    /* 引导 */
    private HashSet<String> WatchedVideoSet = new HashSet<>();
    /**
     * True once the guide has shown or when the setting disables it; when both guide flags are
     * true, accumulateWatched stops recording.
     */
    private boolean likeGuideShown = false;
    /**
     * True from scheduling message 102 until it runs, so the like guide is not queued twice and
     * the follow guide waits for it.
     */
    private boolean likeGuidePending = false;
    private boolean followGuideShown = false;
    /**
     * True from scheduling message 103 until it runs, so repeated render callbacks queue one
     * follow guide.
     */
    private boolean followGuidePending = false;
    /**
     * Set when the comment fragment shows; its dismiss listener reports the time elapsed since
     * then.
     */
    private long commentOpenTime = 0L;
    /**
     * Set by a CommentEvent on feed type 15; onVisible then refreshes the feed once and clears it.
     */
    private boolean pendingFollowRefresh = false;
    /**
     * Why cached videos are on screen: disconnected, render_slow_online, render_slow_preload or
     * render_slow_outside; onFirstFrame reports it only when the first item is titled cache_video.
     */
    private String renderReason = "null";
    /**
     * Makes onFirstFrame report once for the fragment's lifetime.
     */
    private boolean exposureReported = false;
    /**
     * Set in onVisible; onFirstFrame reports time to first frame when page 0 renders, then sets it
     * to -1.
     */
    private long pageShowTime = -1;
    /**
     * Keeps the slow-render timer in onPageChanged to at most one arming.
     */
    private boolean firstPageReported = false;
    /* 混合流 */
    private long liveStartTime = -1;
    private int liveSource = 1;
    private String liveExtra = "";
    private long liveRoomId = -1;
    private int liveLevel = -1;
    /**
     * From requestInfo.level; passed to the adapter as channel type and to category reports.
     */
    private int sceneType = 0;
    /**
     * Set when a DeleteEvent filters an author out of the list; onVisible then calls
     * refreshCurrentPage so the pager lands on a valid page.
     */
    private boolean pendingLiveRefresh = false;
    /**
     * Taken from requestInfo.items by insertPreloadVideo the first time that is non-null; that
     * method appends to this same list object.
     */
    private List<FeedItem> preloadedList;
    /**
     * Set by setDrawParams; onViewCreated and onLoadBundle read it without a null check.
     */
    private DPWidgetDrawParams drawParams;
    /**
     * True when adView produced a view; the draw guide's finish then shows the red-first toast.
     */
    private boolean hasAdView = false;
    /**
     * Created in onViewCreated around adView; the selection listener updates its position and the
     * adapter reads it through getPageInfo.
     */
    private VideoEventReporter pageReporter;

    /**
     * Registered in onLoadBundle and unregistered in onDetach; handles refresh, loading,
     * follow-state, follow-count, delete and comment-count events.
     */
    private final BusEventListener drawEventListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem event) {
            if (event instanceof RefreshEvent) {
                // The USER role and feed types 19 and 20 ignore refresh events.
                if (presenter != null && feedType != 19 && feedType != 20 && drawParams.mRole != DPRole.USER) {
                    ((DrawPresenter) presenter).refreshFromEvent();
                }
            } else if (event instanceof LoadingReporter) {
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.INVISIBLE);
                }
            } else if (event instanceof CommentEvent) {
                CommentEvent commentEvent = (CommentEvent) event;
                // An empty user ID can match no author, so the event is dropped before the feed-15
                // refresh flag is set.
                if (TextUtils.isEmpty(commentEvent.getUserId())) {
                    return;
                }
                // 更新本地列表用户的关注状态
                List data = drawAdapter.getList();
                if (data != null) {
                    for (Object item : data) {
                        if (item instanceof FeedItem) {
                            FeedItem feedItem = (FeedItem) item;
                            // Authors are matched by getUrl against the event's user ID; every
                            // matching item is updated, not only the first.
                            if (feedItem.getAuthor() != null && commentEvent.getUserId().equals(feedItem.getAuthor().getUrl())) {
                                DpUserStateHelper.applyUserStateToView(feedItem, commentEvent);
                            }
                        }
                    }
                }
                if (feedType == 15) {
                    pendingFollowRefresh = true;
                }
            } else if (event instanceof FollowCountEvent) {
                if (feedType == 15) {
                    FollowCountEvent followCountEvent = (FollowCountEvent) event;
                    followCount = followCountEvent.getFollowCount();
                }
            } else if (event instanceof DeleteEvent) {
                DeleteEvent deleteEvent = (DeleteEvent) event;
                // Only a successful delete that carries a user ID acts; the adapter filters that
                // user's items and refreshes.
                if (deleteEvent.success && !TextUtils.isEmpty(deleteEvent.userId)) {
                    // A blocked author's videos leave the feed now. pendingLiveRefresh makes
                    // onVisible re-select a valid page.
                    pendingLiveRefresh = true;
                    if (drawAdapter != null) {
                        drawAdapter.setUserId(deleteEvent.userId);
                        drawAdapter.refresh();
                    }
                }
            } else if (event instanceof CommentCountEvent) {
                CommentCountEvent countEvent = (CommentCountEvent) event;
                // The event's count goes through updateLikeState, which writes it as the comment
                // count of every matching item.
                updateLikeState(countEvent.getGroupId(), countEvent.getCount());
            }
        }
    };

    /**
     * Shows the loading view while the adapter is empty and hides it once it has items; skipped
     * when the host activity is gone or finishing.
     */
    private DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (drawAdapter != null && getHostActivity() != null && !getHostActivity().isFinishing()) {
                if (drawAdapter.getCount() > 0) {
                    loadingLayout.setVisibility(View.INVISIBLE);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Registered in onVisible and unregistered in onInvisible and onDetach. onFirstVisible also
     * calls it directly with equal types, which skips the branches that need the type to change.
     */
    private final NetworkChangeListener activityListener = new NetworkChangeListener() {
        @Override
        public void onNetworkChanged(int targetNetwork, int currentNetwork) {
            // Offline: the error view shows only when the target type is 0 and the list is empty,
            // and a network-error toast is queued for 2 seconds later; the next online callback
            // cancels it, so a shorter drop shows no toast.
            if (!NetworkUtils.isActive(getContext())) {
                if (targetNetwork != 0) {
                    errorView.setErrorVisible(false);
                } else if (drawAdapter != null && drawAdapter.getCount() <= 0) {
                    errorView.setErrorVisible(true);
                }
                mainHandler.sendEmptyMessageDelayed(101, 2000L);
                return;
            }
            mainHandler.removeMessages(101);
            // While the screen is on cached data, each online change recomputes weakness and, if
            // the type changed and fresh data has not yet replaced the cache, loads more to
            // replace it.
            if (networkWeak) {
                networkWeak = !NetworkUtils.isStrongNetwork(currentNetwork);
                if (drawParams.mRole != DPRole.USER && !cachedRendered && feedType != 2 && targetNetwork != currentNetwork
                        && feedType != 19 && feedType != 20) {
                    ((DrawPresenter) presenter).loadMore(true);
                }
            }
            errorView.setErrorVisible(false);
            //非wifi
            if (targetNetwork != 1) {
                // Shown on every online callback whose target type is not 1, including the one
                // from onFirstVisible.
                showToast(getResources().getString(R.string.ttdp_str_no_wifi_tip));
            }
            //首屏数据为空时，网络变化后刷新
            if (targetNetwork != currentNetwork && drawAdapter != null && drawAdapter.getCount() <= 0
                    && NetworkUtils.isActive(getContext()) && feedType != 2 && feedType != 19
                    && feedType != 20 && drawParams.mRole != DPRole.USER) {
                ((DrawPresenter) presenter).refreshData(false);
            }
        }
    };

    /**
     * Registered in onFirstVisible and unregistered in onDetach; a page refresh event recomputes
     * the channel keys.
     */
    private final BusEventListener commentEventListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem event) {
            if (event instanceof PageRefreshEvent) {
                updateScene();
            }
        }
    };

    /**
     * Preloads each item's video URL through the image loader; non-FeedItem entries and items
     * without a URL are skipped, and a null list does nothing.
     */
    private void prefetchVideos(List list) {
        if (list != null) {
            for (Object t : list) {
                if (t instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) t;
                    if (!TextUtils.isEmpty(feedItem.getVideoUrl())) {
                        ImageLoader.with(InnerManager.getContext()).load(feedItem.getVideoUrl()).preload();
                    }
                }
            }
        }
    }

    /**
     * Records on-screen position and measured size of the share icon as step1, the follow button
     * as step2 and the host tab strip's second tab as step3. Hidden views are skipped, which
     * leaves any earlier entry under that key in place.
     */
    private void showShareGuide(@NonNull DrawVideoHolder drawVideoHolder) {
        View currentView = drawVideoHolder.getItemView();
        if (currentView != null) {
            View shareView = currentView.findViewById(R.id.ttdp_draw_item_share_icon);
            if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
                int[] pos = new int[2];
                int[] size = new int[2];
                shareView.getLocationOnScreen(pos);
                size[0] = shareView.getMeasuredWidth();
                size[1] = shareView.getMeasuredHeight();
                Log.i(TAG, "shareView x = " + pos[0] + "y = " + pos[1]);
                GuideConfig.Step step = GuideConfig.Step.create();
                step.setLocation(pos);
                step.setSize(size);
                guideStepMap.put("step1", step);
            }

            View followView = currentView.findViewById(R.id.ttdp_draw_item_follow);
            if (followView != null && followView.getVisibility() == View.VISIBLE) {
                int[] pos2 = new int[2];
                int[] size2 = new int[2];
                followView.getLocationOnScreen(pos2);
                size2[0] = followView.getMeasuredWidth();
                size2[1] = followView.getMeasuredHeight();
                Log.i(TAG, "focusOnView x = " + pos2[0] + "y = " + pos2[1]);
                GuideConfig.Step step = GuideConfig.Step.create();
                step.setLocation(pos2);
                step.setSize(size2);
                guideStepMap.put("step2", step);
            }
        }

        if (pageAdapterHost != null && pageAdapterHost.getTabHost() != null) {
            // The strip's first child is cast to ViewGroup; when it has no child at index 1 the
            // null result skips step3.
            View followView2 = ((ViewGroup) pageAdapterHost.getTabHost().getTabsSlidingView().getChildAt(0)).getChildAt(1);
            if (followView2 != null) {
                int[] pos3 = new int[2];
                int[] size3 = new int[2];
                followView2.getLocationOnScreen(pos3);
                size3[0] = followView2.getMeasuredWidth();
                size3[1] = followView2.getMeasuredHeight();
                GuideConfig.Step step = GuideConfig.Step.create();
                step.setLocation(pos3);
                step.setSize(size3);
                guideStepMap.put("step3", step);
            }
        }
    }

    /**
     * 无插屏广告时，展示点赞、关注引导
     */
    private void maybeShowInterstitial(int position) {
        // Acts only for an attached video page; the like and follow guides are tried only when
        // that page reports it cannot show an ad, so the ad takes precedence.
        if (drawAdapter != null && position != -1) {
            DrawViewHolder<?> holder = findPageView(position);
            if (holder instanceof DrawVideoHolder) {
                DrawVideoHolder impressionHolder = (DrawVideoHolder) holder;
                Log.i(TAG, "will show interstitial ad ? ：" + impressionHolder.canShowAd());
                if (!impressionHolder.canShowAd()) {
                    showLikeGuideIfNeeded();
                    showFollowGuide(impressionHolder);
                }
            }
        }
    }

    /**
     * 滑动到新的内容时调用，方便上报、清空
     */
    private void onPageChanged(int position) {
        // Posted before the early return, so listeners see every selection, including a deferred
        // first page.
        EventBus.getInstance().post(new PageChangeEvent());
        if (position == 0 && !resumed && firstPageLoad) {
            return; // 防止fragment还没有展示，就走完了以下流程，导致页面展示时视频播放不了
        }

        // Arms the slow-render fallback once: only for the NONE role, network data rather than
        // cache, position 0 and a video first item. A timeout of 0 or less disables it; otherwise
        // message 100 swaps in cached videos if nothing has rendered by then.
        if (!firstPageReported && !cachedFirst) {
            if (drawAdapter != null && drawAdapter.getCount() > 0 && position == 0 && drawParams.mRole == DPRole.NONE) {
                firstPageReported = true;
                Object item = drawAdapter.getItem(0);
                if (item instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) item;
                    if (feedItem.isVideo()) {
                        renderCandidate = feedItem;
                        long timeOut = FeedSettings.getInstance().getTimeoutMs();
                        if (timeOut > 0L) {
                            mainHandler.sendEmptyMessageDelayed(100, timeOut);
                        }
                    }
                }
            }
        }

        // Stored only after the early return, so a deferred page 0 leaves the previous value in
        // place.
        currentPosition = position;
        DrawViewHolder<?> pauseHolder = findPageView(position);
        if (pauseHolder != null) {
            if (drawAdapter != null) {
                // The adapter starts the selected page; reportOpen tells it the report page is
                // still in front.
                drawAdapter.onPageSelected(position, pauseHolder, reportOpen);
            }
            // Cleared only when a video page is found, so a first page that is an ad or not yet
            // attached leaves onVisible to replay page 0.
            if (pauseHolder instanceof DrawVideoHolder) {
                firstPageLoad = false;
            }
        }

        if (drawAdapter != null) {
            Object data = drawAdapter.getItem(position);
            if (data instanceof FeedItem) {
                // Each selected FeedItem is announced through a pooled VideoShowEvent.
                VideoShowEvent event = VideoShowEvent.obtain();
                event.setItem((FeedItem) data);
                event.enqueue();
            }
        }
    }

    /**
     * Writes position over count, for example 3/10, then for a FeedItem its cell type, which of
     * its three ad slots are filled and where it came from. Any exception is swallowed, leaving
     * whatever text was written so far.
     */
    private void updateDebugInfo() {
        try {
            if (debugInfoView != null) {
                debugInfoView.setText(currentPosition + "/" + drawAdapter.getCount());
                Object item = drawAdapter.getItem(currentPosition);
                if (item instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) item;
                    StringBuilder sb = new StringBuilder();
                    debugInfoView.append("\n");
                    debugInfoView.append("cellType=" + feedItem.getCellType());
                    FeedItem halfScreenAd = feedItem.getFeedAdItem();
                    FeedItem fullScreenAd = feedItem.getPreAdItem();
                    FeedItem smallAd = feedItem.getInterstitialAdItem();
                    debugInfoView.append("\n");
                    sb.append("半屏插屏：");
                    sb.append(halfScreenAd == null ? "无" : "有");
                    sb.append("，");
                    sb.append("全屏插屏：");
                    sb.append(fullScreenAd == null ? "无" : "有");
                    sb.append("，");
                    sb.append("小插屏：");
                    sb.append(smallAd == null ? "无" : "有");
                    debugInfoView.append(sb.toString());

                    debugInfoView.append("\n");
                    // Preloaded wins over local cache; anything else is labelled as a network
                    // request.
                    String from = "网络请求";
                    if (feedItem.isPreloaded()) {
                        from = "预加载";
                    } else if (feedItem.isLocalCache()) {
                        from = "本地缓存";
                    }
                    debugInfoView.append("视频来源：" + from);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * debugInfoView is whatever DebugViewUtils returns; while it is null, updateDebugInfo writes
     * nothing.
     */
    private void initDebugView() {
        if (rootView instanceof ViewGroup) {
            debugInfoView = DebugViewUtils.addDebugTextView((ViewGroup) rootView);
        }
    }

    /**
     * After a successful report of a video, feed types 0 and 15 drop it from a copy of the list
     * unless it is last, then rerun onPageChanged at the same index so the next video plays there;
     * other types scroll on. Example: 5 items at position 2 become 4, and index 2 now holds the
     * former index 3. A single-item list is left alone.
     */
    private void removeAndReport() {
        int position = viewPager.getCurrentItem();
        Object data = drawAdapter.getItem(position);
        if (data instanceof FeedItem && ((FeedItem) data).isVideo()) {
            List list = drawAdapter.getList();
            List cacheList = new ArrayList<>(list);
            int size = cacheList.size();
            LG.i(TAG, "Report: removeAndUpdateWhenReport, currentItem = " + position + " , size = " + size);
            if (size > 1) {
                if (feedType == 0 || feedType == 15) {
                    if (position != size - 1) {
                        cacheList.remove(position);
                        drawAdapter.replaceData(cacheList, null);
                        onPageChanged(position);
                    }
                } else {
                    if (position + 1 < size) {
                        viewPager.scrollToNext(true);
                    }
                }
            }
        }
    }

    /**
     * 删除当前视频
     */
    private void removeCurrentItem() {
        // Notifies preload tracking first, then moves the pager off the page before removing it,
        // so the pager does not stay on a removed index. Example: 3 items at the last position 2
        // move to 1 and drop 2; at position 0 they move to 1 and drop 0.
        int removePosition = viewPager.getCurrentItem();
        insertPreloadVideo(removePosition);
        // With one item there is no page to move to, so it is removed in place.
        if (drawAdapter.getCount() == 1) {
            drawAdapter.removeAt(removePosition);
            return;
        }
        if (removePosition == drawAdapter.getCount() - 1) {
            viewPager.setCurrentItem(removePosition - 1);
        } else {
            viewPager.setCurrentItem(removePosition + 1);
        }
        drawAdapter.removeAt(removePosition);
    }

    /**
     * 引导点赞：累计观看 >= 3 时展示
     */
    private void showLikeGuideIfNeeded() {
        Log.i(TAG, "shouldShowLikeGuide HadLikeGuideShown:" + likeGuideShown + "  WatchedVideoSet.size() = " + WatchedVideoSet.size());
        // Needs at least 3 distinct watched videos; message 102 shows the guide 100 ms later, and
        // likeGuidePending blocks a second schedule meanwhile.
        if (!likeGuideShown && WatchedVideoSet.size() >= 3 && !likeGuidePending) {
            likeGuidePending = true;
            mainHandler.sendEmptyMessageDelayed(102, 100L);
        }
    }

    /**
     * Scans attached pages for the one at the pager's current item and opens its dislike dialog;
     * choosing a reason removes that page, and commentShown holds auto-advance while the dialog is
     * up.
     */
    private void showAdDislikeDialog() {
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewPager.getChildAt(i);
            if (childAt.getTag() instanceof DrawViewHolder) {
                DrawViewHolder holder = (DrawViewHolder) childAt.getTag();
                if (viewPager.getCurrentItem() == holder.getPosition() && getHostActivity() != null) {
                    holder.showDislike(getHostActivity(), new NativeAd.AdDislikeCallback() {
                        @Override
                        public void onShow() {
                            commentShown = true;
                        }

                        @Override
                        public void onCancel() {
                            commentShown = false;
                        }

                        @Override
                        public void onSelect() {
                            commentShown = false;
                            removeCurrentItem();
                        }
                    });
                }
            }
        }
    }

    /**
     * 统计浏览引导状态
     */
    private void loadWatchedState() {
        // A guide disabled in settings counts as already shown. The stored watched set is merged
        // in only while a guide is still pending and the feed type is not a supported code;
        // merging into a set keeps repeated onVisible calls from double counting.
        likeGuideShown = guideStateStore.isLikeGuideShown() || !feedSettings.isLikeGuideEnabled();
        followGuideShown = guideStateStore.isFollowGuideShown() || !feedSettings.isFollowGuideEnabled();
        if (!GuideStateStore.isSupportedCode(feedType) && (!likeGuideShown || !followGuideShown)) {
            Set<String> watchedVideoSet = guideStateStore.getWatchedVideoSet();
            if (watchedVideoSet != null) {
                WatchedVideoSet.addAll(watchedVideoSet);
            }
            Log.i(TAG, "current watched count ：" + (watchedVideoSet != null ? watchedVideoSet.size() : 0));
        }
    }

    /**
     * Searches only pages attached to the pager, which with an offscreen limit of 1 are the
     * current page and its neighbours, and returns null for anything else.
     */
    @Nullable
    private DrawViewHolder<?> findPageView(int position) {
        List<DrawViewHolder<?>> views = getPageViews();
        for (int i = 0; i < views.size(); i++) {
            DrawViewHolder<?> holder = views.get(i);
            if (position == holder.getPosition()) {
                return holder;
            }
        }
        return null;
    }

    /**
     * If the follow guide is still on screen when the page becomes visible again, playback stays
     * paused under it.
     */
    private void pauseForGuide() {
        if (followGuideView != null && followGuideView.getVisibility() == View.VISIBLE) {
            if (drawAdapter != null) {
                drawAdapter.onUserInvisible();
                LG.i(TAG, "DPDrawFragment onUserInvisible when pauseForGuide called");
            }
        }
    }

    /**
     * Negative IDs are rejected. Cache flags are reset and queued handler work is dropped, so a
     * pending slow-render fallback cannot cover the requested group's data.
     */
    private void refreshWithGroup(long groupId2) {
        if (groupId2 < 0) {
            LG.d(TAG, "hostGroupId is null");
            return;
        }
        cachedFirst = false;
        cachedRendered = false;
        networkWeak = false;
        mainHandler.removeCallbacksAndMessages(null);
        try {
            if (presenter != null) {
                ((DrawPresenter) presenter).refreshWithGroupId(groupId2);
            }
        } catch (Throwable e) {
            LG.d(TAG, "setAwakeData refresh error: ", e);
        }
    }

    private void initScreenSize() {
        // Without an activity, falls back to DensityUtils sizes from the app context.
        if (getHostActivity() == null) {
            screenWidth = DensityUtils.getScreenWidth(InnerManager.getContext());
            screenHeight = DensityUtils.getScreenHeight(InnerManager.getContext());
            return;
        }
        Display display = getHostActivity().getWindowManager().getDefaultDisplay();
        int widthPixels;
        int heightPixels;
        // API 17 and later give the real size including system decorations; older versions try
        // getRawWidth and getRawHeight by reflection and, if those throw, the plain display width
        // and height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            widthPixels = metrics.widthPixels;
            heightPixels = metrics.heightPixels;
        } else {
            try {
                Method getRawHeight = Display.class.getMethod("getRawHeight");
                widthPixels = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                heightPixels = (Integer) getRawHeight.invoke(display);
            } catch (Exception e) {
                widthPixels = display.getWidth();
                heightPixels = display.getHeight();
            }
        }
        screenHeight = heightPixels;
        screenWidth = widthPixels;
    }

    /**
     * Writes the value as the comment count of every item with the group ID, then passes group and
     * value to onPlayProgress of each attached page.
     */
    private void updateLikeState(long groupId2, int likeState) {
        if (drawAdapter == null) {
            return;
        }
        List data = drawAdapter.getList();
        if (data == null) {
            return;
        }
        for (Object item : data) {
            if (item instanceof FeedItem) {
                FeedItem feedItem = (FeedItem) item;
                if (feedItem.getGroupId() == groupId2) {
                    feedItem.setCommentCount(likeState);
                }
            }
        }
        for (DrawViewHolder<?> holder : getPageViews()) {
            holder.onPlayProgress(groupId2, likeState);
        }
    }

    private void updateScene() {
        // Falls back to a fixed channel per feed type when PageSourceHelper has none for the
        // scene, then pushes it to each ad request, the presenter, adapter, tracker and reporter.
        // onLoadBundle runs this before initAdRequests, so on that first call the ad requests are
        // still null and are skipped.
        channelKey = PageSourceHelper.getChannel(scene);
        if (TextUtils.isEmpty(channelKey)) {
            if (feedType == 15) {
                channelKey = "open_sdk_follow_chan";
            } else {
                channelKey = "hotsoon_video_detail_draw";
            }
        }
        if (primaryAdRequest != null) {
            primaryAdRequest.setChannelKey(channelKey);
        }
        if (secondaryAdRequest != null) {
            secondaryAdRequest.setChannelKey(channelKey);
        }
        if (tertiaryAdRequest != null) {
            tertiaryAdRequest.setChannelKey(channelKey);
        }
        if (bannerAdRequest != null) {
            bannerAdRequest.setChannelKey(channelKey);
        }
        if (presenter != null) {
            ((DrawPresenter) presenter).setSource(channelKey);
            ((DrawPresenter) presenter).setLoaders(primaryAdRequest, bannerAdRequest, secondaryAdRequest, tertiaryAdRequest);
        }
        if (drawAdapter != null) {
            drawAdapter.setSource(channelKey);
            drawAdapter.setLoaders(primaryAdRequest, bannerAdRequest, secondaryAdRequest, tertiaryAdRequest);
        }
        if (immersionTracker != null) {
            immersionTracker.setCategory(channelKey);
        }
        if (drawReporter != null) {
            // The reporter's play state is reset so later reports carry the new base info.
            drawReporter.resetPlayState();
            drawReporter.setBaseInfo(scene, channelKey, requestInfo != null ? requestInfo.extras : null);
        }
    }

    private void refreshCurrentPage() {
        // Runs after a delete: syncs the adapter and reruns selection at the current index,
        // clamped to the new last index. Example: current item 6 with 4 items left selects 3.
        int currentItem = viewPager.getCurrentItem();
        if (drawAdapter.getCount() == 1) {
            return;
        }
        drawAdapter.syncAfterDelete();
        onPageChanged(currentItem > drawAdapter.getCount() - 1 ? drawAdapter.getCount() - 1 : currentItem);
    }

    private void showToast(String text) {
        // Inflates the draw-style toast layout for each message.
        ToastUtils.showToastWithView(getHostActivity(), View.inflate(getHostActivity(), R.layout.ttdp_view_toast_draw, null), text);
    }

    /**
     * Returns true only when cached videos were shown; the NONE role is required and feed type 15
     * is excluded. With prefered, preloadVideo goes first even on a strong network. Example:
     * strong network with a preload gives [preload] and false; weak network with 5 cached gives
     * [preload, c1..c5] and true.
     */
    private boolean tryShowCachedVideos(boolean prefered) {
        if (drawParams.mRole != DPRole.NONE) {
            return false;
        }
        // 关注界面，不做展示
        if (feedType == 15) {
            return false;
        }
        boolean showCached = false;
        List<Object> cached = new ArrayList<>();
        if (prefered) {
            if (preloadVideo != null) {
                cached.add(0, preloadVideo);
            }
        }
        // 非强网络时，渲染缓存数据
        if (!NetworkUtils.isStrongNetwork(getContext()) && !cachedVideos.isEmpty()) {
            // Outside request items are discarded in favour of the cache, and the flags mark the
            // first screen as cached on a weak network so fresh data later trims it.
            cached.addAll(cachedVideos);
            if (requestInfo != null && requestInfo.items != null) {
                requestInfo.items = null;
            }
            cachedFirst = true;
            networkWeak = true;
            renderReason = "disconnected";
            showCached = true;
        }

        if (!cached.isEmpty()) {
            // The list is replaced only when there is something to show; an empty result leaves
            // the adapter untouched.
            if (drawAdapter != null) {
                drawAdapter.clear();
                drawAdapter.addData(cached);
            }
        }
        return showCached;
    }

    /**
     * Collects the holder tagged on each attached pager child; children without a DrawViewHolder
     * tag are ignored.
     */
    @NonNull
    private List<DrawViewHolder<?>> getPageViews() {
        List<DrawViewHolder<?>> views = new ArrayList<>();
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewPager.getChildAt(i);
            if (childAt.getTag() instanceof DrawViewHolder) {
                views.add((DrawViewHolder<?>) childAt.getTag());
            }
        }
        return views;
    }

    private void initAdRequests() {
        // Code IDs come from drawParams, else from requestInfo's source and scene, else empty;
        // feed type 100 and content type 2 take them from AdConfigManager instead.
        String adCodeId = (drawParams == null ? requestInfo == null ? "" : requestInfo.source : drawParams.mAdCodeId);
        String adsenseCodeId = (drawParams == null ? requestInfo == null ? "" : requestInfo.scene : drawParams.mNativeAdCodeId);
        if (feedType == 100 && drawParams != null) {
            adCodeId = AdConfigManager.getInstance().getAdCodeId();
            adsenseCodeId = AdConfigManager.getInstance().getNativeAdCodeId();
        }

        if (drawParams != null && drawParams.mDrawContentType == 2) {
            adCodeId = AdConfigManager.getInstance().getAdCodeId();
            adsenseCodeId = AdConfigManager.getInstance().getNativeAdCodeId();
        }

        int adFrom = 1;
        // When isLoginWithIds holds for the two IDs, the native code ID is used with adFrom 4
        // instead of 1.
        boolean ads = DpUserStateHelper.isLoginWithIds(adCodeId, adsenseCodeId);
        String adCode = adCodeId;
        if (ads) {
            adFrom = 4;
            adCode = adsenseCodeId;
        }

        int offset = 0;
        int paramsCode = 0;
        if (drawParams != null) {
            offset = drawParams.mAdOffset;
            // The params hash tags each request; destroy releases ads by the same
            // drawParams.hashCode().
            paramsCode = drawParams.hashCode();
        }
        // The primary request is both requested and preloaded; the other three are only preloaded.
        primaryAdRequest = AdRequestParams.create(scene);
        primaryAdRequest.setCodeId(adCode);
        primaryAdRequest.setParamsHash(paramsCode);
        primaryAdRequest.setChannelKey(channelKey);
        primaryAdRequest.setWidth(DensityUtils.px2dp(DensityUtils.getScreenWidth(InnerManager.getContext())));
        primaryAdRequest.setExtras(requestInfo != null ? requestInfo.extras : null);
        primaryAdRequest.setPayload(FeedResponseParser.buildExtra(drawParams.mRole == DPRole.NONE, channelKey, getContentType()));
        primaryAdRequest.setOffset(AdPositionUtils.toAdOffset(offset));

        AdManager.getInstance().requestAd(adFrom, primaryAdRequest, drawParams == null ? null : drawParams.mAdListener);
        AdManager.getInstance().preloadAd(adFrom, primaryAdRequest, drawParams == null ? null : drawParams.mAdListener);

        AdConfigManager configManager = AdConfigManager.getInstance();
        secondaryAdRequest = AdRequestParams.create(scene);
        secondaryAdRequest.setCodeId(AdConfigManager.getInstance().getAdSettings().codeA);
        secondaryAdRequest.setExtras(requestInfo != null ? requestInfo.extras : null);
        secondaryAdRequest.setParamsHash(paramsCode);
        secondaryAdRequest.setWidth(DensityUtils.px2dp(DensityUtils.getScreenWidth(getContext())));
        secondaryAdRequest.setPayload(FeedResponseParser.buildExtra(drawParams.mRole == DPRole.NONE, channelKey, getContentType()));
        secondaryAdRequest.setChannelKey(channelKey);
        AdManager.getInstance().preloadAd(7, secondaryAdRequest, drawParams == null ? null : drawParams.mAdListener);

        tertiaryAdRequest = AdRequestParams.create(scene);
        tertiaryAdRequest.setCodeId(AdConfigManager.getInstance().getAdSettings().codeB);
        tertiaryAdRequest.setExtras(requestInfo != null ? requestInfo.extras : null);
        tertiaryAdRequest.setParamsHash(paramsCode);
        tertiaryAdRequest.setWidth(DensityUtils.px2dp(DensityUtils.getScreenWidth(getContext())));
        tertiaryAdRequest.setPayload(FeedResponseParser.buildExtra(drawParams.mRole == DPRole.NONE, channelKey, getContentType()));
        tertiaryAdRequest.setChannelKey(channelKey);
        AdManager.getInstance().preloadAd(7, tertiaryAdRequest, drawParams == null ? null : drawParams.mAdListener);

        bannerAdRequest = AdRequestParams.create(scene);
        bannerAdRequest.setCodeId(configManager.getAdCodeC());
        bannerAdRequest.setExtras(requestInfo != null ? requestInfo.extras : null);
        bannerAdRequest.setParamsHash(paramsCode);
        // The banner asks for two thirds of the screen width in dp; a 360 dp screen gives 240.
        bannerAdRequest.setWidth(DensityUtils.px2dp(DensityUtils.getScreenWidth(getContext())) * 2 / 3);
        bannerAdRequest.setPayload(FeedResponseParser.buildExtra(drawParams.mRole == DPRole.NONE, channelKey, getContentType()));
        bannerAdRequest.setChannelKey(channelKey);
        AdManager.getInstance().preloadAd(2, bannerAdRequest, drawParams != null ? drawParams.mAdListener : null);

        //刷新Luck
        refreshLuckViews();

        // Shows the primary ad immediately when isTypeAllowed rejects the feed type or the role is
        // USER.
        if (!DpUserStateHelper.isTypeAllowed(feedType) || drawParams.mRole == DPRole.USER) {
            AdManager.getInstance().showAd(primaryAdRequest, 0);
        }
    }

    /**
     * Page 0 returns the given value unchanged. Other pages use the personal-rec setting, or 20
     * when it is 0 or less, plus 16 on a visible notch; for example setting 0 with a visible notch
     * gives 36.
     */
    public static int getBottomOffset(int page, int value) {
        if (page != 0) {
            value = FeedSettings.getInstance().getPersonalRec() <= 0 ? 20 : FeedSettings.getInstance().getPersonalRec();
            if (DeviceUtils.isNotchScreen() && !DeviceUtils.isNotchHidden()) {
                value += 16;
            }
        }
        return value;
    }

    /**
     * Only feed type 0 with the NONE role saves. The last item is saved when it is a video;
     * otherwise the one just before it is tried. Example: 10 items ending with an ad checks index
     * 8. Nothing is saved when neither is a video.
     */
    private void saveAsPreload(List list, boolean refresh) {
        if (list != null && !list.isEmpty()) {
            if (feedType == 0 && drawParams.mRole == DPRole.NONE) {
                LG.i(TAG, "PreLoad: saveAsPreload, size = " + list.size() + ", isRefreh = " + refresh);
                int size = list.size();
                int index = -1;
                int last = size - 1;
                Object data = list.get(last);
                if (data instanceof FeedItem && ((FeedItem) data).isVideo()) {
                    PreloadCache.getInstance().savePreloaded((FeedItem) data);
                    index = last;
                } else {
                    size -= 2;
                    if (size >= 0) {
                        Object data2 = list.get(size);
                        if (data2 instanceof FeedItem) {
                            FeedItem item = (FeedItem) data2;
                            if (item.isVideo()) {
                                PreloadCache.getInstance().savePreloaded(item);
                                index = size;
                            }
                        }
                    }
                }
                LG.i(TAG, "PreLoad: after saveAsPreload, size = " + list.size() + ", isRefreh = " + refresh + ", index = " + index);
                return;
            }
            LG.i(TAG, "PreLoad: return, mFrom = " + feedType + ", mRole = " + drawParams.mRole);
        }
    }

    /**
     * The mix dialog pages through the presenter and jumps the pager when an episode is picked.
     */
    private final EpisodeListDialog.EpisodeActionListener mixDialogListener = new EpisodeListDialog.EpisodeActionListener() {
        @Override
        public void onLoadMore() {
            ((DrawPresenter) presenter).loadNextMix();
        }

        @Override
        public void onRefresh() {
            ((DrawPresenter) presenter).refreshMix();
        }

        @Override
        public void onItemSelected(int position) {
            viewPager.setCurrentItem(position);
        }
    };

    private void showMixDialog() {
        // Only feed types 19 and 20 have a mix dialog, and an open one is not replaced.
        if (feedType != 19 && feedType != 20) {
            return;
        }

        if (mixDialog != null && mixDialog.isShowing()) {
            return;
        }

        // A new dialog is built each time from the current list and page, with refresh and load
        // enabled from the presenter's state.
        mixDialog = new EpisodeListDialog(getHostActivity());
        List<Object> drawList = drawAdapter.getList();
        mixDialog.setItems(drawList);
        mixDialog.setSelectedIndex(viewPager.getCurrentItem());
        mixDialog.setListener(mixDialogListener);
        mixDialog.setEpisodeCount(liveLevel);
        mixDialog.setTitle(liveExtra);
        mixDialog.setRefreshEnabled(((DrawPresenter) presenter).canRefresh());
        mixDialog.setLoadEnabled(((DrawPresenter) presenter).hasMore());
        mixDialog.show();
    }

    private void accumulateWatched(int position) {
        // Ignored without a position or once both guides are done. Only videos count, keyed by
        // item ID so rewatching adds nothing; the set is written to guideStateStore on each call.
        if (position == -1) {
            return;
        }
        if (likeGuideShown && followGuideShown) {
            return;
        }
        Log.i(TAG, "accumulationWatchedVideo, mHadLikeGuideShown = " + likeGuideShown + " mHadFollowGuideShown = " + followGuideShown);
        if (drawAdapter == null) {
            return;
        }
        Object data = drawAdapter.getItem(position);
        if (data instanceof FeedItem) {
            FeedItem mItem = (FeedItem) data;
            if (mItem.isVideo()) {
                WatchedVideoSet.add(String.valueOf(mItem.getItemId()));
                guideStateStore.setWatchedVideoSet(WatchedVideoSet);
                Log.i(TAG, "save watched video count on accumulationWatchedVideo ：mWatchedVideoSetSize" + WatchedVideoSet.size());
            }
        }
    }

    private int getContentType() {
        // Feed type 100 counts as content type 2 whatever drawParams says.
        return feedType == 100 ? 2 : drawParams.mDrawContentType;
    }

    private ReportFragmentProxy createReportProxy() {
        // Builds a new report page on each call, capturing the item at currentPosition and the
        // pager index. onOpen pauses playback and keeps the proxy; onClose releases the holder and
        // clears it; onResult toasts and forwards to the host listener.
        ReportRequest request = ReportRequest.create();
        request.setReportTopPadding(drawParams.mReportTopPadding);
        request.setListener(new ReportRequest.Listener() {
            @Override
            public void onClose(BaseDpFragment fragment) {
                reportOpen = false;
                if (drawAdapter != null) {
                    drawAdapter.releaseHolder();
                }
                if (fragment instanceof ReportFragmentProxy && reportFragment != null) {
                    reportFragment = null;
                }
            }

            @Override
            public void onOpen(BaseDpFragment fragment) {
                reportOpen = true;
                if (drawAdapter != null) {
                    drawAdapter.onUserInvisible();
                    LG.i(TAG, "DPReportFragment onOpen fragProxy = " + fragment);
                }
                if (fragment instanceof ReportFragmentProxy) {
                    reportFragment = (ReportFragmentProxy) fragment;
                }
            }

            @Override
            public void onResult(boolean success, Map<String, Object> extras) {
                if (success) {
                    ToastUtils.showToast(getHostActivity() == null ? InnerManager.getContext() : getHostActivity(), getResources().getString(R.string.ttdp_report_success_tip));
                } else {
                    ToastUtils.showToast(getHostActivity() == null ? InnerManager.getContext() : getHostActivity(), getResources().getString(R.string.ttdp_report_fail_tip));
                }
                if (drawParams != null && drawParams.mListener != null) {
                    drawParams.mListener.onDPReportResult(success);
                    drawParams.mListener.onDPReportResult(success, extras);
                }
            }
        });
        if (drawAdapter != null) {
            Object item = drawAdapter.getItem(currentPosition);
            if (item instanceof FeedItem) {
                FeedItem feedItem = (FeedItem) item;
                request.setScene(channelKey);
                request.setItem(feedItem);
            }
        }
        request.setPosition(viewPager.getCurrentItem());
        ReportFragmentProxy proxy = ReportFragmentProxy.create(useChildFragment());
        proxy.setRequest(request);
        return proxy;
    }

    private boolean isRefreshEnabled() {
        // Pull refresh needs the host's mEnableRefresh, a feed type other than 2, 16, 17 or 100,
        // and a role other than USER.
        boolean noRefreshFeed = feedType == 2 || feedType == 16 || feedType == 17 || feedType == 100;
        return drawParams.mEnableRefresh && !noRefreshFeed && drawParams.mRole != DPRole.USER;
    }

    /**
     * 关注引导：累计观看 >= 7 且未关注作者时展示
     */
    private void showFollowGuide(DrawVideoHolder drawVideoHolder) {
        // Needs 7 watched videos, follow not hidden, guide not yet shown and the author not
        // already followed. While the like guide is pending or visible it rechecks through message
        // 104 after 500 ms; otherwise message 103 shows it after 300 ms, queued once.
        boolean hadFollow = false;
        if (drawVideoHolder != null) {
            FeedItem feedItem = drawVideoHolder.getItem();
            if (feedItem != null) {
                hadFollow = DpUserStateHelper.isCollected(feedItem.getAuthor());
            }
        }
        Log.i(TAG, "shouldShowFollowGuide HadFollowGuideShown:" + followGuideShown + "  WatchedVideoSet.size() = " + WatchedVideoSet.size());
        if (drawParams.mIsHideFollow || followGuideShown || WatchedVideoSet.size() < 7 || hadFollow) {
            return;
        }
        if (likeGuidePending || (likeGuideView != null && likeGuideView.getVisibility() == View.VISIBLE)) {
            Message message = Message.obtain();
            message.what = 104;
            message.obj = drawVideoHolder;
            mainHandler.sendMessageDelayed(message, 500L);
        } else {
            if (!followGuidePending) {
                followGuidePending = true;
                Message message = Message.obtain();
                message.obj = drawVideoHolder;
                message.what = 103;
                mainHandler.sendMessageDelayed(message, 300L);
            }
        }
    }

    private void insertPreloadVideo(int position) {
        // Taken from requestInfo.items the first time that list is non-null.
        if (preloadedList == null) {
            preloadedList = requestInfo == null ? null : requestInfo.items;
        }
        Object data = drawAdapter.getItem(position);
        // Nothing happens unless the item at the position is a FeedItem whose group is among the
        // preloaded items.
        if (!(data instanceof FeedItem) || preloadedList == null || preloadedList.isEmpty()) {
            return;
        }

        boolean isPreload = false;
        for (FeedItem item : preloadedList) {
            if (item != null && item.getGroupId() == ((FeedItem) data).getGroupId()) {
                isPreload = true;
                break;
            }
        }
        if (isPreload) {
            // 当前视频在预加载列表中，需要通知下一个视频
            MixInsertEvent event = new MixInsertEvent();
            event.setItem((FeedItem) data);
            FeedItem next = null;
            // 避免广告,找到下一个视频
            List<Object> list = drawAdapter.getList();
            // Finds the next non-ad FeedItem after the position; when it is already preloaded the
            // event carries no next item, else it is appended. Example: A preloaded at 2 in [..,
            // A, ad, B] posts A with next B and adds B.
            for (int i = position + 1; i < list.size(); i++) {
                Object srcItem = list.get(i);
                if (srcItem instanceof FeedItem && !((FeedItem) srcItem).isAd()) {
                    next = (FeedItem) srcItem;
                    break;
                }
            }
            FeedItem finalNewNext = next;
            if (next != null) {
                Iterator<FeedItem> iterator = preloadedList.iterator();
                while (iterator.hasNext()) {
                    FeedItem s = iterator.next();
                    if (s != null && s.getGroupId() == next.getGroupId()) {
                        // 已在预加载列表中
                        finalNewNext = null;
                        break;
                    }
                }
            }
            if (finalNewNext != null) {
                preloadedList.add(finalNewNext);
            }
            event.setNextItem(finalNewNext);
            EventBus.getInstance().post(event);
        }
    }

    @Override
    public Object getData(int index) {
        // Null before the adapter exists or when the adapter has no item there.
        if (drawAdapter != null) {
            return drawAdapter.getItem(index);
        }
        return null;
    }

    @Override
    public void backRefresh() {
        // Every feed type shows the back tip, but only feed type 0 also refreshes, passing true.
        if (feedType != 0) {
            if (getHostActivity() != null && !getHostActivity().isFinishing() && presenter != null) {
                ToastUtils.showToast(getHostActivity(), getResources().getString(R.string.ttdp_back_tip));
            }
            return;
        }

        if (getHostActivity() != null && !getHostActivity().isFinishing() && presenter != null) {
            ToastUtils.showToast(getHostActivity(), getResources().getString(R.string.ttdp_back_tip));
            ((DrawPresenter) presenter).refreshData(true);
        }
    }

    @Override
    public boolean canBackPress() {
        // An open comment panel takes the back press first; otherwise back passes only with
        // neither a comment nor a report page open.
        if (commentDialog != null && commentDialog.handleBackPressed()) {
            return false;
        }
        return commentDialog == null && reportFragment == null;
    }

    @Override
    public long getLastItemTime() {
        // Scans from the end for the newest item that is neither an ad nor hidden and returns its
        // time; 0 when there is none.
        if (drawAdapter != null) {
            for (int position = drawAdapter.getCount() - 1; position >= 0; position--) {
                Object data = drawAdapter.getItem(position);
                if (data instanceof FeedItem) {
                    FeedItem item = (FeedItem) data;
                    if (!item.isAd() && !item.isHidden()) {
                        return item.getTimeMs();
                    }
                }
            }
        }
        return 0L;
    }

    @Override
    public void destroy() {
        // Ads are released under drawParams.hashCode(), the same value set as params hash on each
        // request.
        super.destroy();
        if (drawParams != null) {
            AdManager.getInstance().releaseAds(drawParams.hashCode());
        }
    }

    @Override
    public int getTotalCount() {
        if (drawAdapter != null) {
            return drawAdapter.getTotalCount();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        if (drawAdapter != null) {
            return drawAdapter.getCount();
        }
        return 0;
    }

    @Override
    public int getFollowCount() {
        return followCount;
    }

    @NonNull
    @Override
    public Fragment getReportFragment() {
        // Each call builds a fresh report proxy.
        return createReportProxy().getFragment();
    }

    @Override
    @Nullable
    public android.app.Fragment getReportFragment2() {
        return createReportProxy().getFragment2();
    }

    @Override
    public void onDetach() {
        // Drops queued messages and listeners, detaches the adapter, dismisses dialogs and saves
        // the watched set while a guide is still pending, so counts carry over to the next
        // instance.
        super.onDetach();
        pendingAwakeData = null;
        mainHandler.removeCallbacksAndMessages(null);
        EventBus.getInstance().unregister(commentEventListener);
        EventBus.getInstance().unregister(drawEventListener);
        if (drawAdapter != null) {
            drawAdapter.unregisterFrom(viewPager);
        }
        if (moreDialog != null) {
            if (moreDialog.isShowing()) {
                moreDialog.dismiss();
            }
            moreDialog.setListener(null);
            moreDialog = null;
        }
        if (mixDialog != null) {
            if (mixDialog.isShowing()) {
                mixDialog.dismiss();
            }
            mixDialog = null;
        }
        ActivityEventHub.unregister(activityListener);
        if (drawAdapter != null) {
            try {
                drawAdapter.unregisterDataSetObserver(adapterObserver);
            } catch (Throwable ignored) {
            }
        }
        if (immersionTracker != null) {
            immersionTracker.finish();
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
        if ((!likeGuideShown || !followGuideShown) && !GuideStateStore.isSupportedCode(feedType)) {
            guideStateStore.setWatchedVideoSet(WatchedVideoSet);
            Log.i(TAG, "save watched video count on detach: " + WatchedVideoSet.size());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a report result buffered while the report activity was in front; success also
        // removes the reported video.
        if (pendingReportResult) {
            if (reportSuccess) {
                ToastUtils.showToast(getHostActivity(), getResources().getString(R.string.ttdp_report_success_tip));
                removeAndReport();
            } else {
                ToastUtils.showToast(getHostActivity(), getResources().getString(R.string.ttdp_report_fail_tip));
            }
            pendingReportResult = false;
        }
    }

    @Override
    public void pause() {
        // Only the current video page's playing flag changes; other page types are left as they
        // are.
        super.pause();
        DrawViewHolder<?> holder = findPageView(currentPosition);
        if (holder instanceof DrawVideoHolder) {
            ((DrawVideoHolder) holder).setPlayingState(false);
        }
    }

    @Override
    public void refresh() {
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            if (feedType != 2 && feedType != 19 && feedType != 20) {
                ((DrawPresenter) presenter).refreshData(false);
            }
        }
    }

    @Override
    public void resume() {
        super.resume();
        DrawViewHolder<?> holder = findPageView(currentPosition);
        if (holder instanceof DrawVideoHolder) {
            ((DrawVideoHolder) holder).setPlayingState(true);
        }
    }

    @Override
    public void seekTo(int position, long positionMs) {
        // Progress reaches only the page at currentPosition; seeks for other positions stop after
        // the base class.
        super.seekTo(position, positionMs);
        if (position != currentPosition) {
            return;
        }
        DrawViewHolder<?> holder = findPageView(position);
        if (holder instanceof DrawVideoHolder) {
            ((DrawVideoHolder) holder).onBufferingUpdate(positionMs);
        }
    }

    @Override
    public void setAwakeData(String data) {
        // Guards run in order: feed type 15 ignores the call, empty data is ignored, data before
        // attachment waits for onFirstVisible, and calls off the main thread are dropped. The
        // first parsed item is selected and its group goes to the presenter.
        super.setAwakeData(data);
        if (feedType == 15) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            LG.d(TAG, "setAwakeData is null");
            return;
        }
        if (getHostActivity() == null || getHostActivity().isFinishing() || !isAdded()) {
            LG.d(TAG, "setAwakeData is not add");
            pendingAwakeData = data;
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LG.d(TAG, "setAwakeData is not ui thread");
            return;
        }

        if (immersionTracker != null) {
            immersionTracker.setFrom("outside");
        }
        awakeVideoList = ApiParamsUtil.getInstance().parseFeedResponse(data);
        if (awakeVideoList != null && !awakeVideoList.isEmpty()) {
            FeedItem feedItem = awakeVideoList.get(0);
            if (feedItem != null) {
                feedItem.setSelected(true);
                groupId = feedItem.getGroupId();
                if (presenter != null) {
                    ((DrawPresenter) presenter).setGroupId(groupId);
                }
            }

            // When the cache is shown, the parsed list is not rendered.
            if (tryShowCachedVideos(false)) {
                return;
            }
            cachedFirst = false;
            cachedRendered = false;
            networkWeak = false;
            mainHandler.removeCallbacksAndMessages(null);
            try {
                pendingAwakeData = null;
                // Renders the parsed list as a refresh without asking the network.
                onRefreshResult(0, true, false, awakeVideoList);
            } catch (Throwable e) {
                LG.d(TAG, "setAwakeData refresh error: ", e);
            }
        }
    }

    @Override
    public void setAwakeShareData(long groupId) {
        // The feed type is set before validation, so a rejected or deferred ID still switches to
        // 17.
        feedType = 17;

        if (groupId < 0) {
            LG.d(TAG, "setAwakeShareData is null");
            return;
        }
        if (getHostActivity() == null || getHostActivity().isFinishing() || !isAdded()) {
            LG.d(TAG, "setAwakeShareData is not add");
            pendingShareId = groupId;
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LG.d(TAG, "setAwakeShareData is not ui thread");
            return;
        }
        if (immersionTracker != null) {
            immersionTracker.setFrom("share");
        }

        // Same flow as setAwakeData, but the presenter fetches by group ID instead of rendering
        // given data.
        if (tryShowCachedVideos(false)) {
            return;
        }
        cachedFirst = false;
        cachedRendered = false;
        networkWeak = false;
        mainHandler.removeCallbacksAndMessages(null);
        try {
            if (presenter != null) {
                ((DrawPresenter) presenter).refreshWithGroupId(groupId);
            }
        } catch (Throwable e) {
            LG.d(TAG, "setAwakeData refresh error: ", e);
        }
    }

    @Override
    public boolean setCurrentPage(int index) {
        // Returns false and does nothing for an index outside 0 to count-1 or before the adapter
        // exists.
        if (drawAdapter == null) {
            return false;
        }

        if (index < drawAdapter.getCount() && index >= 0) {
            viewPager.setCurrentItem(index);
            return true;
        }
        return false;
    }

    @Override
    public void setPushData(long groupId) {
        super.setPushData(groupId);
        // Switches to feed type 18 and records the group before the attachment check, so a
        // deferred push keeps both.
        feedType = 18;
        if (groupId < 0) {
            LG.d(TAG, "setAwakeShareData is null");
            return;
        }
        this.groupId = groupId;
        if (getHostActivity() == null || getHostActivity().isFinishing() || !isAdded()) {
            LG.d(TAG, "setAwakeShareData is not add");
            pendingPushId = groupId;
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LG.d(TAG, "setAwakeShareData is not ui thread");
            return;
        }
        if (immersionTracker != null) {
            immersionTracker.setFrom("outapp_push");
        }

        if (tryShowCachedVideos(false)) {
            return;
        }
        cachedFirst = false;
        cachedRendered = false;
        networkWeak = false;
        mainHandler.removeCallbacksAndMessages(null);
        try {
            if (presenter != null) {
                ((DrawPresenter) presenter).refreshWithGroupId(groupId);
            }
        } catch (Throwable e) {
            LG.d(TAG, "setAwakeData refresh error: ", e);
        }
    }

    @Override
    public void setSyncData(String data, int type, IDPWidgetFactory.IEnterListener listener) {
        // Type 2 appends the decoded list; other types replace it. The listener gets 0 on success
        // and -1 when nothing usable was decoded.
        super.setSyncData(data, type, listener);
        // Before attachment all three arguments wait; onFirstVisible replays them only for the
        // USER role.
        if (getHostActivity() == null || getHostActivity().isFinishing() || !isAdded()) {
            LG.d(TAG, "fragment is not add");
            pendingSyncData = data;
            pendingSyncType = type;
            pendingEnterListener = listener;
            return;
        }

        // Off the main thread the call returns without notifying the listener.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LG.d(TAG, "setSyncData is not ui thread");
            return;
        }
        cachedFirst = false;
        cachedRendered = false;
        networkWeak = false;
        mainHandler.removeCallbacksAndMessages(null);
        List list = null;
        try {
            // The first 6 characters are the sign passed with the rest to CryptoUtils.decrypt, the
            // same layout onRefreshResult produces; any exception, including data shorter than 6
            // characters, leaves list null.
            String sign = data.substring(0, 6);
            String json = CryptoUtils.decrypt("YOUR_SYNC_DATA_KEY", data.substring(6), sign);
            list = parseDrawList(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && !list.isEmpty()) {
            if (type == 2) {
                onRefreshResult(0, false, false, list);
            } else {
                onRefreshResult(0, true, false, list);
            }
            if (listener != null) {
                listener.onEnterResult(0, "success");
            }
        } else {
            if (listener != null) {
                listener.onEnterResult(-1, "数据解析失败");
            }
        }
    }

    @Override
    public void refreshLuckViews() {
        // Luck is enabled on each request when the host has not disabled the luck view and
        // LuckInfo.sCallback is set.
        if (primaryAdRequest != null && drawParams != null) {
            primaryAdRequest.setLuckConfig(!drawParams.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().getLuckManager());
        }
        if (luckAdRequest != null && drawParams != null) {
            luckAdRequest.setLuckConfig(!drawParams.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().getLuckManager());
        }
        if (secondaryAdRequest != null && drawParams != null) {
            secondaryAdRequest.setLuckConfig(!drawParams.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().getLuckManager());
        }
        if (tertiaryAdRequest != null && drawParams != null) {
            tertiaryAdRequest.setLuckConfig(!drawParams.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().getLuckManager());
        }
        if (bannerAdRequest != null && drawParams != null) {
            bannerAdRequest.setLuckConfig(!drawParams.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().getLuckManager());
        }
    }

    /**
     * Maps the builder's fields: count to feedType, groupId to scene and category to sourceType;
     * the first item is marked selected and supplies groupId.
     */
    public void setRequestInfo(@NonNull RequestBuilder2 info) {
        requestInfo = info;
        feedType = info.count;
        scene = info.groupId;
        sourceType = info.category;

        if (info.hasItems()) {
            FeedItem feedItem = requestInfo.items.get(0);
            if (feedItem != null) {
                feedItem.setSelected(true);
                groupId = feedItem.getGroupId();
            }
            //直播 feedType 为 19
            if (feedItem != null && feedItem.isLive() && info.count == 19) {
                sharedVideo = feedItem;
            }
        }

        //直播的feedType 有19，20
        if (feedType == 19) {
            // Feed type 19 reads live fields from the shared live item; without one they keep
            // their defaults.
            if (sharedVideo != null && sharedVideo.getLiveInfo() != null) {
                liveStartTime = sharedVideo.getLiveInfo().getStartTime();
                liveRoomId = sharedVideo.getLiveInfo().getRoomId();
                liveSource = sharedVideo.getLiveInfo().getSource();
                liveLevel = sharedVideo.getLiveInfo().getLevel();
                liveExtra = sharedVideo.getLiveInfo().getExtra();
            }
        } else if (feedType == 20) {
            // Feed type 20 reads them straight from the request, with source fixed at 1.
            liveRoomId = requestInfo.timestamp;
            liveLevel = requestInfo.limit;
            liveExtra = requestInfo.title;
            liveSource = 1;
        }
        // Copied for every feed type, not only the live ones.
        sceneType = requestInfo.level;
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // Also keeps an open mix dialog's refresh state in step.
        if (mixDialog != null) {
            mixDialog.setRefreshEnabled(enabled);
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshEnable(enabled);
        }
    }

    @Override
    protected void onFirstVisible() {
        // Chooses the first data source once: the USER role only replays sync data, HOST refreshes
        // around its group, 19 and 20 retry the mix, deferred entry data is replayed, supplied
        // items load per feed type, and otherwise a preload or cache is shown while the presenter
        // fetches.
        super.onFirstVisible();
        EventBus.getInstance().register(commentEventListener);

        // The USER role never fetches on its own here; its data comes only through setSyncData.
        if (drawParams.mRole == DPRole.USER) {
            if (!TextUtils.isEmpty(pendingSyncData)) {
                setSyncData(pendingSyncData, pendingSyncType, pendingEnterListener);
            }
            return;
        }

        // The type is read before loading and replayed at the end with equal values; the load-more
        // and refresh branches need the type to change, so that call only updates the weak flag,
        // error view and toasts.
        int netWork = NetworkUtils.getNetworkType(getContext());
        if (drawParams.mRole == DPRole.HOST) {
            if (drawParams.mHostGroupId > 0) {
                refreshWithGroup(drawParams.mHostGroupId);
            } else {
                ((DrawPresenter) presenter).refreshData(false);
            }
        } else if (feedType != 15) {
            //关注不用初次刷新数据
            if (feedType == 19 || feedType == 20) {
                //直播间
                ((DrawPresenter) presenter).retry();
                CategoryUtils.reportMixStart(channelKey, sceneType, scene, requestInfo != null ? requestInfo.extras : null);
            } else if (pendingAwakeData != null || pendingShareId != -1 || pendingPushId != -1) {
                // Share, awake and push data are replayed in that order, each through its public
                // setter.
                if (pendingShareId > 0) {
                    setAwakeShareData(pendingShareId);
                }
                if (pendingAwakeData != null) {
                    setAwakeData(pendingAwakeData);
                    pendingAwakeData = null;
                }
                if (pendingPushId > 0) {
                    setPushData(pendingPushId);
                }
            } else if (requestInfo != null && requestInfo.hasItems()) {
                tryShowCachedVideos(false);
                // These feed types hand their items to the presenter; 2 and 16 show them as given,
                // starting at requestInfo.index when it is in range; others add the presenter's
                // prepared copy.
                if (feedType == 3 || feedType == 21 || feedType == 12 || feedType == 13) {
                    ((DrawPresenter) presenter).loadWithItems(requestInfo.items);
                } else if (feedType == 2) {
                    drawAdapter.addData((List) requestInfo.items);
                    int index = requestInfo.index;
                    if (index >= 0 && index < drawAdapter.getCount()) {
                        viewPager.setCurrentItem(index, false);
                    }
                } else if (feedType == 16) {
                    drawAdapter.addData((List) requestInfo.items);
                    int index = requestInfo.index;
                    if (index >= 0 && index < drawAdapter.getCount()) {
                        viewPager.setCurrentItem(index, false);
                    }
                } else {
                    drawAdapter.addData(((DrawPresenter) presenter).prepareItems(requestInfo.items));
                }
            } else if (feedType != 2) {
                FeedItem preload = null;
                // Only the NONE role on a normal feed, not content type 2, 100 or 15, takes a
                // preload.
                if (drawParams.mDrawContentType != 2 && feedType != 100 && feedType != 15 && drawParams.mRole == DPRole.NONE) {
                    preload = PreloadCache.getInstance().takePreloaded();
                }
                preloadVideo = preload;
                // A preload is shown first when the network is strong, or ahead of the cache when
                // it is not; the feed goes on after it with the next page.
                if (preload != null) {
                    // With a preload the fetch continues after it with load more instead of a full
                    // refresh.
                    tryShowCachedVideos(true);
                    ((DrawPresenter) presenter).loadMore(true);
                } else if (!tryShowCachedVideos(false)) {
                    ((DrawPresenter) presenter).refreshData(false);
                }
            }
        }
        //初始弱网状态
        activityListener.onNetworkChanged(netWork, netWork);
    }

    public void setDrawParams(@NonNull DPWidgetDrawParams params) {
        drawParams = params;
    }

    @Override
    public void onMixResult(int code, boolean refresh, boolean fromCache, List list) {
        // Codes -4 and -1 show the network-error toast; other non-zero codes on refresh only show
        // the error view. A refresh replaces the list and opens the mix dialog; with fromCache the
        // list is appended; otherwise it is inserted at index 0.
        if (code != -4 && code != -1) {
            if (refresh) {
                if (code != 0) {
                    refreshLayout.setRefreshing(false);
                    errorView.setErrorVisible(true);
                    return;
                }
                if (list == null || list.isEmpty()) {
                    refreshLayout.setRefreshing(false);
                    errorView.setErrorVisible(true);
                    return;
                }
                drawAdapter.clear();
                drawAdapter.addData(list);
                int livePosition = 0;
                for (Object object : list) {
                    if (object instanceof FeedItem) {
                        FeedItem feedItem = (FeedItem) object;
                        // Example: [video, live with source 1] and liveSource 1 start at index 1;
                        // with no match the pager starts at 0.
                        if (feedItem.isLive() && liveSource == feedItem.getLiveInfo().getSource()) {
                            livePosition = list.indexOf(object);
                            break;
                        }
                    }
                }
                viewPager.setCurrentItem(livePosition, false);
                refreshLayout.setRefreshing(false);
                showMixDialog();
            } else if (fromCache) {
                drawAdapter.addData(list);
                refreshLayout.setLoading(false);
                if (mixDialog != null) {
                    mixDialog.addItems(list);
                    mixDialog.setLoading(false);
                }
            } else {
                if (mixDialog != null) {
                    mixDialog.addItemsAt(0, list);
                }
                drawAdapter.addDataAt(0, list);
                if (pageAdapterHost != null) {
                    pageAdapterHost.resetTabs();
                    if (mixDialog != null) {
                        mixDialog.setRefreshing(false);
                    }
                }
                refreshLayout.setRefreshing(false);
            }
            // Prefetch runs for every successful mix result.
            prefetchVideos(list);
            return;
        }
        ToastUtils.showToast(getHostActivity(), getResources().getString(R.string.ttdp_str_network_error_retry));
        errorView.setErrorVisible(true);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    FeedItem getCurrentVideo() {
        // Null when the current entry is a placeholder or the adapter is missing.
        Object data = getCurrentItemData();
        if (data instanceof FeedItem) {
            return (FeedItem) data;
        }
        return null;
    }

    void pauseCurrentPage() {
        // Releases the page's player rather than just pausing it.
        DrawViewHolder<?> pauseHolder = findPageView(currentPosition);
        if (pauseHolder != null) {
            pauseHolder.release();
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setLoadEnable(enabled);
        }
        if (mixDialog != null && mixDialog.isShowing()) {
            mixDialog.setLoadEnabled(enabled);
        }

        // For feed type 15 with nothing left to load and an empty list, the no-data view appears;
        // its button reports a follow tip, or is hidden for channel type 3.
        if (feedType == 15 && !enabled) {
            if (drawAdapter != null && drawAdapter.getCount() <= 0) {
                noDataStub.setVisibility(View.VISIBLE);
                View view = findViewById(R.id.ttdp_follow_no_data_go);
                if (view != null) {
                    if (drawParams.mDrawChannelType != 3) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new FollowTipReporter().enqueue();
                            }
                        });
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void onLoadBundle(@Nullable Bundle savedInstanceState) {
        // Scene falls back to drawParams, channel keys are set before the ad requests are built,
        // and the tracker is created once.
        if (TextUtils.isEmpty(scene)) {
            scene = drawParams == null ? "" : drawParams.mScene;
        }
        EventBus.getInstance().register(drawEventListener);
        updateScene();
        initAdRequests();

        if (immersionTracker == null) {
            immersionTracker = new CardReporter(rootView, channelKey, "immersion", requestInfo != null ? requestInfo.extras : null);
        }
        boolean isStreamRequest = drawParams != null && drawParams.mDrawContentType == 2;
        //首次加载缓存的数据
        if (FeedSettings.getInstance().getPrivacyVersion() == 1) {
            // Cached items load only at privacy version 1 and never for feed types 2, 100, 15, 16
            // or stream content.
            if (feedType != 2 && feedType != 100 && feedType != 15 && feedType != 16 && !isStreamRequest) {
                List<FeedItem> items = CachedVideoPool.getInstance().getCachedItems();
                if (items != null) {
                    cachedVideos.addAll(items);
                }
            }
        }
        // HOST and USER roles report entry with their own action names; only HOST passes its
        // group.
        if (drawParams.mRole == DPRole.HOST) {
            CategoryUtils.reportEnter(channelKey, scene, sceneType, sourceType, drawParams.mHostGroupId, "click_watch_together", requestInfo != null ? requestInfo.extras : null);
        } else if (drawParams.mRole == DPRole.USER) {
            CategoryUtils.reportEnter(channelKey, scene, sceneType, sourceType, 0L, "click_join_watch_together", requestInfo != null ? requestInfo.extras : null);
        }
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_draw;
    }

    void setCurrentPageActive(boolean active) {
        DrawViewHolder<?> activeHolder = findPageView(currentPosition);
        if (activeHolder != null) {
            activeHolder.setActive(active);
        }
    }

    @Override
    protected void onVisible() {
        // Runs on every visit; playback, refresh checks, timers and reports below depend on the
        // state left by the previous visit.
        super.onVisible();
        resumed = true;
        ActivityEventHub.register(activityListener);

        if (firstPageLoad) {
            // 解决页面卡黑屏问题，这里直接处理第一页进行播放
            firstPageLoad = false;
            if (viewPager != null && viewPager.getCurrentItem() == 0) {
                onPageChanged(0);
            }
        } else {
            // On later visits the holder is released unless a report page is open.
            if (drawAdapter != null && reportFragment == null && !reportOpen) {
                drawAdapter.releaseHolder();
            }
        }

        // Immersion tracking runs only for feed types 0, 17 and 18.
        if (immersionTracker != null && (feedType == 0 || feedType == 17 || feedType == 18)) {
            immersionTracker.start(scene);
        }

        // A pending refresh on feed type 15 already asked for data, so the empty-list refresh
        // below is skipped once.
        final boolean followRefresh = pendingRefresh && feedType == 15;
        pendingRefresh = false;
        //刷新完成后无需再次刷新
        if (!followRefresh && NetworkUtils.isActive(getContext())) {
            // An empty adapter on an active network refreshes unless the role is USER, the feed
            // type is 2 or outside items were supplied.
            if (drawAdapter != null && drawAdapter.getCount() <= 0 && drawParams.mRole != DPRole.USER && feedType != 2 && presenter != null) {
                if (requestInfo == null || !requestInfo.hasItems()) {
                    ((DrawPresenter) presenter).refreshData(false);
                }
            }
        }

        // A privacy version changed in settings while away forces a refresh, except on feed types
        // 19, 20, 2 and 16 and for the USER role.
        if (feedType != 19 && feedType != 20 && feedType != 2 && feedType != 16
                && privacyVersion != FeedSettings.getInstance().getPrivacyVersion() && drawParams.mRole != DPRole.USER) {
            if (presenter != null) {
                ((DrawPresenter) presenter).refreshData(false);
            }
            privacyVersion = FeedSettings.getInstance().getPrivacyVersion();
        }

        // Runs after a blocked author's items were filtered, so the pager moves off a removed
        // index.
        if (pendingLiveRefresh) {
            pendingLiveRefresh = false;
            refreshCurrentPage();
        }

        //关注刷新
        if (pendingFollowRefresh && feedType == 15) {
            ((DrawPresenter) presenter).refreshData(false);
            pendingFollowRefresh = false;
        }

        //start timer
        feedStartTime = System.currentTimeMillis();
        // Report clocks restart on each visit, together with feedStartTime above.
        pageShowTime = System.currentTimeMillis();
        pageStartTime = System.currentTimeMillis();

        if (pageAdapterHost != null && channelKey != null) {
            drawReporter.reportEnterCategory(feedType, pageAdapterHost.getPageTag(), getCurrentVideo());
        }

        // Config updates are skipped for feed type 15 and for roles other than NONE.
        if (feedType != 15 && drawParams.mRole == DPRole.NONE) {
            ConfigUpdater.getInstance().update();
        }

        //关注数据在onVisible中加载
        if (initialFollowLoad && feedType == 15) {
            initialFollowLoad = false;
            ((DrawPresenter) presenter).refreshData(false);
        }

        // The first supplied item, if any, goes with the page-show report.
        FeedItem sharedDrawItem = requestInfo != null && requestInfo.hasItems() ? requestInfo.items.get(0) : null;
        if (channelKey != null) {
            CategoryUtils.reportPageShow(channelKey, sharedDrawItem, feedType, scene, sourceType, requestInfo != null ? requestInfo.extras : null);
        }
        // Only the NONE role handles guides: a visible follow guide keeps playback paused and
        // watched state is reloaded.
        if (drawParams.mRole == DPRole.NONE) {
            pauseForGuide();
            loadWatchedState();
        }
    }

    void onCurrentPageHidden() {
        DrawViewHolder<?> hiddenHolder = findPageView(currentPosition);
        if (hiddenHolder != null) {
            hiddenHolder.onHidden();
        }
    }

    /**
     * Needs a presenter; the flag tells onVisible that the feed-15 refresh was already requested.
     */
    void markPendingRefresh() {
        if (presenter != null) {
            pendingRefresh = true;
            ((DrawPresenter) presenter).refreshData(false);
        }
    }

    @Override
    public void onRefreshResult(int code, boolean refresh, boolean fromCache, List list) {
        // Handles both refresh and load-more results; a result served from cache suppresses the
        // network-error toast.
        if ((code == -4 || code == -1) && !fromCache) {
            ToastUtils.showToast(getHostActivity(), getResources().getString(R.string.ttdp_str_network_error_retry));
        }

        // The host's refresh-finish callback is wrapped so a host exception cannot stop list
        // handling.
        if (refresh && drawParams != null) {
            if (drawParams.mListener != null) {
                try {
                    drawParams.mListener.onDPRefreshFinish();
                    LG.d(TAG, "onDPRefreshFinish");
                } catch (Throwable e) {
                    LG.e(TAG, "error occurred: IDPDrawListener.onDPRefreshFinish()", e);
                }
            }
        }

        // Ends the refresh spinner and lets the host reset its tabs before the list changes.
        refreshLayout.setRefreshing(false);
        if (pageAdapterHost != null) {
            pageAdapterHost.resetTabs();
        }

        // 网络数据到达后，删除当前位置之后的缓存数据
        if (cachedFirst && list != null && !list.isEmpty() && !cachedRendered) {
            // Fresh data replaces the cache once: cached items after the one on screen are trimmed
            // so playback continues. Example: at position 2 of 10 cached, trimAfter(3) is called
            // and its delete count reported.
            cachedRendered = true;
            int deleteCount = drawAdapter.trimAfter(currentPosition + 1);
            drawReporter.reportPrestrainDelete(((DrawPresenter) presenter).getLoadedOffset(), cachedVideos.size(), deleteCount);
        }

        //dp上报回调
        if (drawParams != null && drawParams.mListener != null) {
            // The host gets every FeedItem of this result as JSON, encrypted; type is 1 for
            // refresh and 2 for load more.
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("type", refresh ? 1 : 2);
                JSONObject jsonObject = JSON.build();
                JSONArray jsonArray = new JSONArray();
                if (list != null) {
                    for (Object o : list) {
                        if (o instanceof FeedItem) {
                            jsonArray.put(((FeedItem) o).toJson());
                        }
                    }
                }
                jsonObject.put("data", jsonArray);
                String result = jsonObject.toString();
                // Six random characters prefix the cipher text and are also passed as its sign;
                // setSyncData splits the same 6 characters off.
                String code2 = CryptoUtils.randomString(6);
                map.put("data", code2 + CryptoUtils.encrypt("YOUR_SYNC_DATA_KEY", result, code2));
                drawParams.mListener.onDPListDataChange(map);
            } catch (Throwable e) {
                LG.e(TAG, "error occurred: IDPDrawListener.onDPListDataChange()", e);
            }
        }

        if (refresh) {
            if (list != null && !list.isEmpty()) {
                saveAsPreload(list, true);
                if (feedType == 15 && noDataStub.getVisibility() == View.VISIBLE) {
                    noDataStub.setVisibility(View.GONE);
                }
                // Lets onVisible and onPageChanged treat page 0 of the new list as a fresh first
                // page.
                firstPageLoad = true;
                final boolean isCache = cachedFirst && !cachedRendered;
                Runnable after = new Runnable() {
                    @Override
                    public void run() {
                        // Ads attached to items of the list are released before the pager returns
                        // to page 0.
                        if (!isCache && drawAdapter.getList() != null) {
                            // 清空原有的广告
                            try {
                                for (Object o : drawAdapter.getList()) {
                                    if (o instanceof FeedItem) {
                                        FeedItem item = (FeedItem) o;
                                        if (item.getFeedAdItem() != null || item.getPreAdItem() != null || item.getInterstitialAdItem() != null) {
                                            item.releaseAds();
                                        }
                                    }
                                }
                            } catch (Throwable ignore) {
                            }
                        }
                        // Returns to page 0 without animation.
                        if (viewPager.getCurrentItem() != 0) {
                            viewPager.setCurrentItem(0, false);
                        }
                    }
                };
                if (isCache) {
                    after.run();
                    drawAdapter.addData(list);
                } else {
                    drawAdapter.replaceData(list, after);
                }
                // Setting the current item to the one already shown fires no selection, so page 0
                // is selected by hand.
                if (viewPager.getCurrentItem() == 0) {
                    onPageChanged(viewPager.getCurrentItem());
                }
            } else if (feedType == 15) {
                // An empty follow refresh clears the list and shows the no-data view.
                drawAdapter.replaceData(new ArrayList<>(), null);
                noDataStub.setVisibility(View.VISIBLE);
                View view = findViewById(R.id.ttdp_follow_no_data_go);
                if (view != null) {
                    if (drawParams.mDrawChannelType != 3) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 上报关注无内容提示
                                new FollowTipReporter().enqueue();
                            }
                        });
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Load more appends and still offers the new tail for preload.
            saveAsPreload(list, false);
            if (list != null && !list.isEmpty()) {
                drawAdapter.addData(list);
            }
        }
        // 数据空时显示错误页面
        if (drawAdapter != null) {
            // The error view follows emptiness after every result.
            errorView.setErrorVisible(drawAdapter.getCount() <= 0);
        }
        //如果能数据正常加载，关闭首屏弱网
        if (list != null && !list.isEmpty()) {
            // Any non-empty result ends the weak-network cache state.
            cachedFirst = false;
            networkWeak = false;
        }
        if (requestInfo != null && !requestInfo.hasItems() && drawAdapter.getCount() != 0) {
            // When the fragment fetched its own data for these feed types, the first video in the
            // list is posted as a FeedItemEvent.
            if (feedType == 3 || feedType == 21 || feedType == 12 || feedType == 13 || feedType == 4 || feedType == 10) {
                FeedItem data = null;
                for (Object o : drawAdapter.getList()) {
                    if (o instanceof FeedItem) {
                        FeedItem item = (FeedItem) o;
                        if (item.isVideo()) {
                            data = item;
                            break;
                        }
                    }
                }
                if (data != null) {
                    EventBus.getInstance().post(new FeedItemEvent(data));
                }
            }
        }

        if (feedType == 15 && drawAdapter != null && drawAdapter.getCount() > 0) {
            try {
                noDataStub.setVisibility(View.GONE);
            } catch (Throwable ignored) {
            }
        }
        updateDebugInfo();
    }

    /**
     * Copies the fragment's current configuration into a new presenter; later key and ad-request
     * changes reach it only through updateScene's setters.
     */
    protected DrawPresenter createPresenter() {
        DrawPresenter presenter = new DrawPresenter();
        presenter.setDrawParams(drawParams);
        presenter.setLoaders(primaryAdRequest, bannerAdRequest, secondaryAdRequest, tertiaryAdRequest);
        presenter.setFeedType(feedType);
        presenter.setSource(channelKey);
        presenter.setChannelKey(scene);
        presenter.setPageKey(requestInfo != null ? requestInfo.pageKey : null);
        presenter.setOffset(requestInfo != null ? requestInfo.offset : 0);
        presenter.setExtras(requestInfo != null ? requestInfo.extras : null);
        presenter.setGroupId(groupId);
        if (feedType == 19) {
            presenter.setLiveStartTime(liveStartTime);
        }
        presenter.setLiveRoomId(liveRoomId);
        presenter.setLiveSource(liveSource);
        presenter.setAnchor(requestInfo != null ? requestInfo.anchor : null);
        return presenter;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Each call builds a new presenter.
        return createPresenter();
    }

    @Override
    protected void onInvisible() {
        // Reports stay time, then the feed duration once, stops network listening and pauses the
        // pages.
        super.onInvisible();

        if (channelKey != null) {
            drawReporter.reportStayCategory(feedType, System.currentTimeMillis() - pageStartTime, getCurrentVideo());
        }

        if (channelKey != null && feedStartTime > 0) {
            long duration = System.currentTimeMillis() - feedStartTime;
            CategoryUtils.reportDuration(channelKey, "draw", scene, duration, requestInfo != null ? requestInfo.extras : null);
            feedStartTime = -1;
        }
        resumed = false;
        ActivityEventHub.unregister(activityListener);

        if (drawAdapter != null) {
            drawAdapter.onUserInvisible();
            LG.i(TAG, "DPDrawFragment onUserInvisible");
        }

        if (immersionTracker != null) {
            immersionTracker.finish();
        }
    }

    /**
     * Any exception while parsing returns null rather than a partial list, which setSyncData
     * treats as failure.
     */
    public List parseDrawList(String response) {
        List list = new ArrayList<>();
        try {
            JSONArray data = JSON.build(response).getJSONArray("data");
            if (data != null) {
                int size = data.length();
                for (int i = 0; i < size; i++) {
                    FeedItem datum = FeedResponseParser.parseFeedItem(data.optJSONObject(i));
                    // Ad entries are replaced by placeholders: UnusedDrawPlaceholder when
                    // isLoginWithIds holds for the host's code IDs, AdItem otherwise.
                    if (datum.isAd()) {
                        if (DpUserStateHelper.isLoginWithIds(drawParams.mAdCodeId, drawParams.mNativeAdCodeId)) {
                            list.add(new UnusedDrawPlaceholder());
                        } else {
                            list.add(new AdItem());
                        }
                    } else {
                        list.add(datum);
                    }
                }
            }
        } catch (Exception e) {
            list = null;
        }
        return list;
    }

    void slideToInvisible() {
        if (drawAdapter != null) {
            drawAdapter.onUserInvisible();
            LG.i(TAG, "DPDrawFragment slide2Invisible");
        }
    }

    /**
     * Reads by currentPosition, not by the pager's current item.
     */
    Object getCurrentItemData() {
        if (drawAdapter != null) {
            return drawAdapter.getItem(currentPosition);
        }
        return null;
    }

    @Override
    protected void onViewCreated(View view) {
        // Builds all views and the adapter; drawParams is read here without a null check.
        initScreenSize();
        initDebugView();
        // Feed type 0 uses the draw luck scene and every other type the play-activity scene.
        int luckScene = DPLuck.SCENE_DRAW;
        if (feedType != 0) {
            luckScene = DPLuck.SCENE_PLAY_ACTIVITY;
        }
        if (!drawParams.mDisableLuckView) {
            addView(LuckInfo.createLuckView(getContext(), luckScene));
        }
        if (DpUserStateHelper.isAdAllowed(feedType)) {
            adView = ServiceManager.getInstance().getService(ViewControllerService.class).createView(getContext());
            if (adView != null) {
                if (adView.getView() != null) {
                    hasAdView = true;
                    addView(adView.getView());
                }
                adView.setListener(new ViewController.Listener() {
                });
            }
        }
        // Built even when adView is null.
        pageReporter = new VideoEventReporter(adView);

        noDataStub = (ViewStub) findViewById(R.id.ttdp_draw_follow_no_data_stub);

        // Pull refresh has no height and fixed content; load more is off for the USER role.
        refreshLayout = (DPRefreshLayout2) findViewById(R.id.ttdp_draw_refresh);
        refreshLayout.setIsCanSecondFloor(false);
        refreshLayout.setRefreshEnable(isRefreshEnabled());
        refreshLayout.setRefreshHeight(0);
        refreshLayout.setRefreshFixedContent(true);
        refreshLayout.setLoadEnable(drawParams.mRole != DPRole.USER); //控制loadMore
        // Feed types 19 and 20 get a refresh header even when isRefreshEnabled is false.
        if (isRefreshEnabled() || feedType == 19 || feedType == 20) {
            DPEmptyRefreshView emptyRefreshView = new DPEmptyRefreshView(getContext());
            if (pageAdapterHost != null) {
                emptyRefreshView.setEmptyStatus(pageAdapterHost.getEmptyView());
            }
            refreshLayout.setRefreshView(emptyRefreshView);
        }
        // Bottom loading asks for the next mix page on 19 and 20 and more feed items otherwise.
        if (drawParams.mRole != DPRole.USER) {
            refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
                @Override
                public void onLoad() {
                    if (feedType != 19 && feedType != 20) {
                        ((DrawPresenter) presenter).loadMore(false);
                    } else {
                        ((DrawPresenter) presenter).loadNextMix();
                    }
                }
            });
        }
        if (isRefreshEnabled() || feedType == 19 || feedType == 20) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (feedType != 19 && feedType != 20) {
                        // Offline pull refresh stops at once with a toast instead of requesting.
                        if (!NetworkUtils.isActive(InnerManager.getContext())) {
                            ToastUtils.showToast(getHostActivity(), getResources().getString(R.string.ttdp_str_refresh_error_retry));
                            refreshLayout.setRefreshing(false);
                            if (pageAdapterHost != null) {
                                pageAdapterHost.resetTabs();
                            }
                            return;
                        }
                        ((DrawPresenter) presenter).refreshData(false);
                        drawReporter.reportCategoryRefreshPull(feedType);
                    } else {
                        ((DrawPresenter) presenter).refreshMix();
                    }
                }
            });
        }

        if (drawParams.mRole != DPRole.USER) {
            refreshLayout.setSlideListener(new DPRefreshLayout2.SlideListener() {
                @Override
                public void onSlideToTop() {
                    // At the top of page 0, feed types 2 and 16 tip that there is no more data,
                    // and 19 and 20 that there is no more mix data.
                    if (feedType != 2 && feedType != 16) {
                        //混剪滑到第一个
                        if ((feedType == 19 || feedType == 20) && drawAdapter != null
                                && drawAdapter.getCount() > 0 && currentPosition == 0) {
                            showToast(getResources().getString(R.string.ttdp_no_more_mix_data_tip));
                        }
                    } else if (drawAdapter != null && drawAdapter.getCount() > 0 && currentPosition == 0) {
                        showToast(getResources().getString(R.string.ttdp_no_more_data_tip));
                    }
                }

                @Override
                public void onSlideToBottom() {
                    if (presenter == null) {
                        return;
                    }
                    // Tips show only on the last page of a non-empty list.
                    boolean canShowTip = drawAdapter != null && drawAdapter.getCount() > 0 && currentPosition + 1 == drawAdapter.getCount();
                    if (feedType != 2 && feedType != 16) {
                        // Feed type 15 at the bottom reactivates the page and reports reaching the
                        // end, unless a load is already running.
                        if (feedType == 15) {
                            if (!((DrawPresenter) presenter).isLoadingMore()) {
                                DrawViewHolder<?> errorHolder = findPageView(currentPosition);
                                if (errorHolder != null) {
                                    errorHolder.setActive(true);
                                }
                                if (channelKey != null) {
                                    drawReporter.reportTabToEnd(feedType, pageAdapterHost.getPageTag(), getCurrentVideo());
                                }
                            }
                        } else if ((feedType == 20 || feedType == 19) && !((DrawPresenter) presenter).hasMore() && canShowTip) {
                            showToast(getResources().getString(R.string.ttdp_no_more_mix_data_tip));
                        }
                    } else if (!((DrawPresenter) presenter).isLoadingMore() && canShowTip) {
                        showToast(getResources().getString(R.string.ttdp_no_more_data_tip));
                    }
                }
            });
        }

        loadingLayout = (DPDmtLoadingLayout) findViewById(R.id.ttdp_loading_layout);
        // Visible from creation until the first render or data arrives.
        loadingLayout.setVisibility(View.VISIBLE);

        errorView = (DPErrorView) findViewById(R.id.ttdp_draw_error_view);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing for the USER role; offline it only toasts.
                if (drawParams.mRole == DPRole.USER) {
                    return;
                }

                if (NetworkUtils.isActive(InnerManager.getContext())) {
                    errorView.setErrorVisible(false);
                    if (feedType != 19 && feedType != 20) {
                        ((DrawPresenter) presenter).refreshData(false);
                    } else {
                        ((DrawPresenter) presenter).retry();
                    }
                } else {
                    ToastUtils.showToast(getHostActivity(), getResources().getString(R.string.ttdp_str_no_network_tip));
                }
            }
        });
        if (feedType == 100) {
            errorView.setTipText(getResources().getString(R.string.ttdp_str_live_error));
        }

        // setOffset receives feedType, setChannelType sceneType, setMode sourceType and
        // setChannelId scene.
        drawAdapter = new DrawAdapter(getContext(), requestInfo != null ? requestInfo.extras : null);
        drawAdapter.setOffset(feedType);
        drawAdapter.setChannelType(sceneType);
        drawAdapter.setMode(sourceType);
        drawAdapter.setChannelId(scene);
        drawAdapter.setSource(channelKey); //页面来源
        drawAdapter.setLoaders(primaryAdRequest, bannerAdRequest, secondaryAdRequest, tertiaryAdRequest);
        drawAdapter.setDrawParams(drawParams);
        // The adapter calls back here for render, removal, clicks, playback and reporting.
        drawAdapter.setListener(new DrawAdapter.DrawAdapterListener() {
            @Override
            public void onFirstRender() {
                // First render hides loading and, on page 0 of an attached fragment, may show the
                // draw guide; guide counting runs for any position.
                renderedFirst = true;
                loadingLayout.setVisibility(View.INVISIBLE);
                int position;
                if (viewPager != null) {
                    position = viewPager.getCurrentItem();
                    if (position == 0) {
                        if (!isAdded()) {
                            return;
                        }
                        // The draw guide shows only when markDrawVideoShown returns false,
                        // mIsShowGuide is set and the role is NONE; any failure building it is
                        // ignored.
                        if (!GuideStateStore.getInstance().markDrawVideoShown()) {
                            if (!drawParams.mIsShowGuide) {
                                return;
                            }
                            if (drawParams.mRole != DPRole.NONE) {
                                return;
                            }
                            try {
                                if (drawGuideView == null) {
                                    drawGuideView = new DPDrawGuideView(getContext());
                                    drawGuideView.setListener(new DPDrawGuideView.Listener() {
                                        @Override
                                        public void onFinish() {
                                            if (hasAdView) {
                                                ToastUtils.showToast(getContext(), getResources().getString(R.string.ttdp_red_first_tip));
                                            }
                                        }
                                    });
                                    drawGuideView.show(true, (ViewGroup) rootView);
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                } else {
                    position = -1;
                }
                // Watched counting and guides need the NONE role and an unsupported feed code;
                // position is -1 without a pager.
                if (!GuideStateStore.isSupportedCode(feedType) && drawParams.mRole == DPRole.NONE) {
                    accumulateWatched(position);
                    maybeShowInterstitial(position);
                }
            }

            @Override
            public int getCurrentPosition() {
                return currentPosition;
            }

            @Override
            public int getItemCount() {
                return drawAdapter.getCount();
            }

            @Override
            public VideoEventReporter getPageInfo() {
                return pageReporter;
            }

            @Override
            public Context getHostContext() {
                // Falls back to the fragment's context without a host activity.
                return getHostActivity() == null ? getContext() : getHostActivity();
            }

            @Override
            public String getRenderReason() {
                return renderReason;
            }

            @Override
            public int getFollowCount() {
                return followCount;
            }

            @Override
            public long getGroupId() {
                return groupId;
            }

            @Override
            public void onRemoveCurrent() {
                removeCurrentItem();
            }

            @Override
            public void onMixClick(View view, FeedItem feedItem) {
                List list = drawAdapter.getList();
                if (list != null) {
                    list.indexOf(feedItem);
                }
                showMixDialog();
            }

            @Override
            public void onCommentClick(View view, final FeedItem item) {
                // Opens comments in the comment frame, tracking the panel through show and
                // dismiss; its add and remove callbacks change the item's count by one.
                DrawCommentWebFragment fragment = DrawCommentWebFragment.newInstance(useChildFragment(), item.getCommentCount(),
                        item.getLogId(), item.getGroupId(), channelKey, requestInfo != null ? requestInfo.extras : null);
                fragment.setItem(item);
                fragment.setPageIndex(feedType);
                fragment.setChannel(channelKey);
                fragment.setScene(scene);
                fragment.setPosition(sourceType);
                fragment.setDrawParams(drawParams);
                fragment.setListener2(new DrawCommentWebFragment.CommentVisibilityListener() {
                    @Override
                    public void onDismiss(BaseDpFragment fragment) {
                        if (fragment instanceof DrawCommentWebFragment && commentDialog != null) {
                            commentDialog = null;
                        }
                        drawReporter.reportCloseComment(item, feedType, sourceType, System.currentTimeMillis() - commentOpenTime);
                    }

                    @Override
                    public void onShow(BaseDpFragment fragment) {
                        if (fragment instanceof DrawCommentWebFragment) {
                            commentDialog = (DrawCommentWebFragment) fragment;
                        }
                        commentOpenTime = System.currentTimeMillis();
                    }
                });
                fragment.setCommentCountListener(new DrawCommentWebFragment.CommentCountListener() {
                    @Override
                    public void onCommentAdded() {
                        item.setCommentCount(item.getCommentCount() + 1);
                    }

                    @Override
                    public void onCommentRemoved() {
                        item.setCommentCount(item.getCommentCount() - 1);
                    }
                });
                // Support fragments use their child manager; framework fragments use the child
                // manager on API 17 and later, else the fragment manager. Allowing state loss
                // keeps a commit after state saving from throwing.
                if (useChildFragment()) {
                    if (supportFragment != null) {
                        supportFragment.getChildFragmentManager().beginTransaction()
                                .replace(R.id.ttdp_draw_comment_frame, fragment.getFragment(), TAG_COMMENT_FRAGMENT)
                                .commitAllowingStateLoss();
                    }
                } else {
                    if (frameworkFragment != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            frameworkFragment.getChildFragmentManager().beginTransaction()
                                    .replace(R.id.ttdp_draw_comment_frame, fragment.getFragment2(), TAG_COMMENT_FRAGMENT)
                                    .commitAllowingStateLoss();
                        } else {
                            frameworkFragment.getFragmentManager().beginTransaction()
                                    .replace(R.id.ttdp_draw_comment_frame, fragment.getFragment2(), TAG_COMMENT_FRAGMENT)
                                    .commitAllowingStateLoss();
                        }
                    }
                }
            }

            @Override
            public void onMoreClick(View view, final FeedItem item) {
                // Only the NONE role opens the menu, and only one menu at a time.
                if (drawParams.mRole != DPRole.NONE) {
                    ToastUtils.showToast(getHostActivity(), "当前状态点击无效");
                    return;
                }
                if (moreDialog != null && moreDialog.isShowing()) {
                    return;
                }

                moreDialog = ShareDialog.create(getHostActivity());
                moreDialog.setListener(new ShareDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(String itemMeta) {
                        switch (itemMeta) {
                            // Records the current privacy version so onVisible can spot a change
                            // made in settings.
                            case "privacy_setting":
                                drawReporter.reportCustomEvent("click_privacy_setting", item, feedType, sourceType);
                                privacyVersion = FeedSettings.getInstance().getPrivacyVersion();
                                DPPrivacySettingActivity.open(channelKey, scene);
                                break;
                            case "share":
                                // Hands the item's fields to the host; nothing happens without a
                                // host listener.
                                if (item != null && drawParams != null && drawParams.mListener != null) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("group_id", item.getGroupId());
                                    map.put("title", item.getTitle());
                                    map.put("author_name", item.getAuthor().getTitle());
                                    map.put("cover_list", item.getCoverImages());
                                    map.put("publish_time", item.getPublishTime());
                                    drawParams.mListener.onDPClickShare(map);
                                }
                                break;
                            case "dislike":
                                // Dislike needs a network. Ads go to the ad dislike dialog; videos
                                // and collapsed items are removed at once, dropped from the cache
                                // pool while cache is shown, and sent to the server without
                                // waiting for a reply.
                                if (!NetworkUtils.isActive(InnerManager.getContext())) {
                                    ToastUtils.showToast(getHostActivity() == null ? InnerManager.getContext() : getHostActivity(), InnerManager.getContext().getString(R.string.ttdp_report_no_network_tip));
                                    break;
                                }
                                Object data = drawAdapter.getItem(viewPager.getCurrentItem());
                                if (data instanceof FeedItem) {
                                    FeedItem dislikeItem = (FeedItem) data;
                                    if (dislikeItem.isAd()) {
                                        showAdDislikeDialog();
                                    } else if (dislikeItem.isVideo() || dislikeItem.isCollapsed()) {
                                        removeCurrentItem();
                                        ToastUtils.showToast(getHostActivity() == null ? InnerManager.getContext() : getHostActivity(), InnerManager.getContext().getString(R.string.ttdp_dislike_video));
                                        drawReporter.reportRtDislike(dislikeItem, feedType, sourceType);
                                        if (cachedFirst) {
                                            CachedVideoPool.getInstance().removeItem(dislikeItem);
                                        }
                                        DislikeRequest.sendDislike(channelKey, dislikeItem.getGroupId(), dislikeItem.getItemId(), new ResponseCallback2<DislikeResponse>() {
                                            @Override
                                            public void onError(int code, String message, @Nullable DislikeResponse response) {
                                            }

                                            @Override
                                            public void onSuccess(DislikeResponse response) {
                                            }
                                        });
                                    }
                                } else if (data instanceof AdItem || data instanceof UnusedDrawPlaceholder) {
                                    showAdDislikeDialog();
                                }
                                break;
                            case "copy_link":
                                try {
                                    Object dataItem = drawAdapter.getItem(viewPager.getCurrentItem());
                                    if (dataItem instanceof FeedItem) {
                                        String url = ((FeedItem) dataItem).getShareUrl();
                                        if (TextUtils.isEmpty(url)) {
                                            // An empty share URL returns from the listener, so the
                                            // copy-link click is not reported.
                                            return;
                                        }
                                        // Only the first short URL returned is copied; errors are
                                        // ignored.
                                        ShortUrlApi.requestShortUrl(url, new ResponseCallback2<ShortUrlResult>() {
                                            @Override
                                            public void onSuccess(ShortUrlResult result) {
                                                String name = null;
                                                if (result != null) {
                                                    List<ShortUrlResult.ShortUrlItem> list = result.getData();
                                                    if (list != null && !list.isEmpty()) {
                                                        ShortUrlResult.ShortUrlItem shortItem = list.get(0);
                                                        if (shortItem != null) {
                                                            name = shortItem.getShortUrl();
                                                        }
                                                    }
                                                }
                                                if (!TextUtils.isEmpty(name)) {
                                                    NumberFormatter.copyToClipboard(InnerManager.getContext(), name);
                                                    ToastUtils.showToast(getHostActivity(), InnerManager.getContext().getResources().getString(R.string.ttdp_str_copy_success));
                                                }
                                            }

                                            @Override
                                            public void onError(int code, String message, @Nullable ShortUrlResult result) {
                                            }
                                        });
                                    }
                                } catch (Throwable ignored) {
                                }
                                drawReporter.reportCustomEvent("click_copy_link", item, feedType, sourceType);
                                break;
                            case "me":
                                drawReporter.reportCustomEvent("click_my_button", item, feedType, sourceType);
                                DPHomePageActivity.open(requestInfo == null ? null : requestInfo.extras, drawParams);
                                break;
                            case "report":
                                // The report activity's result is buffered in fields and shown by
                                // onResume.
                                ReportRequest request = ReportRequest.create();
                                request.setReportTopPadding(drawParams.mReportTopPadding);
                                request.setPosition(viewPager.getCurrentItem());
                                request.setScene(channelKey);
                                request.setItem((drawAdapter != null && drawAdapter.getItem(currentPosition) instanceof FeedItem) ? (FeedItem) drawAdapter.getItem(currentPosition) : null);
                                request.setListener(new ReportRequest.Listener() {
                                    @Override
                                    public void onResult(boolean success, Map<String, Object> extras) {
                                        pendingReportResult = true;
                                        reportSuccess = success;
                                        if (drawParams.mListener != null) {
                                            drawParams.mListener.onDPReportResult(success);
                                            drawParams.mListener.onDPReportResult(success, extras);
                                        }
                                    }

                                    @Override
                                    public void onClose(BaseDpFragment fragment) {
                                    }

                                    @Override
                                    public void onOpen(BaseDpFragment fragment) {
                                    }
                                });
                                DPReportActivity.open(request);
                                drawReporter.reportCustomEvent("click_report", item, feedType, sourceType);
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Menu entries follow the item, feed type and privacy version before the dialog
                // shows.
                moreDialog.updateShareItem(item != null);
                moreDialog.updateDislikeItem(feedType != 2 && (FeedSettings.getInstance().getPrivacyVersion() == 1 || item == null || item.isAd()));
                moreDialog.updateMeItem(item != null);
                moreDialog.updateCopyLinkItem(feedType != 16 && feedType != 2 && !drawParams.mIsHideFollow && feedType != 19 && feedType != 20);
                moreDialog.updateDislikeItem(feedType != 15 && feedType != 16 && feedType != 19 && feedType != 20);
                moreDialog.show();
                drawReporter.reportClickShare(item, feedType, sourceType);
            }

            @Override
            public void setCommentShown(boolean show) {
                commentShown = show;
            }

            @Override
            public String getTitle(FeedItem item) {
                // Labels the source: non-video is other, local-only stays outside_video, then
                // cache, preload, and online for anything not from awake or request items; what is
                // left stays outside_video.
                List<FeedItem> list;
                if (requestInfo != null) {
                    list = requestInfo.items;
                } else {
                    list = new ArrayList<>();
                }
                String titleDetail = "outside_video";
                if (!item.isVideo()) {
                    titleDetail = "other";
                } else if (!item.isLocalOnly()) {
                    if (cachedVideos.contains(item)) {
                        titleDetail = "cache_video";
                    } else if (preloadVideo == item) {
                        titleDetail = "preload_video";
                    } else if ((awakeVideoList == null || !awakeVideoList.contains(item)) && (list == null || !list.contains(item))) {
                        titleDetail = "online_video";
                    }
                }
                return titleDetail;
            }

            @Override
            public void onVideoInfoUpdate(VideoInfo2 item) {
                try {
                    // Only the first item with the same video URL takes the info.
                    if (item != null && drawAdapter != null) {
                        int size = drawAdapter.getCount();
                        for (int i = 0; i < size; i++) {
                            Object drawItem = drawAdapter.getItem(i);
                            if (drawItem instanceof FeedItem) {
                                FeedItem current = (FeedItem) drawItem;
                                if (current.getVideo() != null && !TextUtils.isEmpty(item.getUrl()) && item.getUrl().equals(current.getVideo().getUrl())) {
                                    current.setVideoInfo(item);
                                    return;
                                }
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void onPlayComplete(boolean passive) {
                // Auto-advance is held while comments, report, menu, dislike dialog or mix dialog
                // are open.
                if (commentDialog != null) {
                    return;
                }
                if (reportFragment != null && reportOpen) {
                    return;
                }
                if (moreDialog != null && moreDialog.isShowing()) {
                    return;
                }
                if (commentShown) {
                    return;
                }
                // Feed types 19 and 20 use the mix auto-scroll setting.
                boolean autoScroll;
                if (feedType != 19 && feedType != 20) {
                    autoScroll = FeedSettings.getInstance().isAutoScrollEnabled();
                } else {
                    autoScroll = FeedSettings.getInstance().isMixAutoScrollEnabled();
                }

                // A passive completion advances even with auto-scroll off, except for the USER
                // role.
                if ((passive || autoScroll) && drawParams.mRole != DPRole.USER) {
                    if (mixDialog != null && mixDialog.isShowing()) {
                        return;
                    }
                    if (viewPager != null) {
                        viewPager.scrollToNext(true);
                    }
                }
            }

            @Override
            public void onFirstFrame(Object data) {
                if (exposureReported) {
                    return;
                }
                // Only page 0 reports time from onVisible to first frame; later first frames are
                // ignored.
                if (viewPager.getCurrentItem() == 0 && pageShowTime > 0) {
                    long duration = System.currentTimeMillis() - pageShowTime;
                    String title = data instanceof FeedItem ? getTitle((FeedItem) data) : "other";
                    String reason = "cache_video".equals(title) ? getRenderReason() : "null";
                    CategoryUtils.reportSlideIn(data, channelKey, scene, duration, feedType, sourceType, title, reason, requestInfo != null ? requestInfo.extras : null);
                }
                pageShowTime = -1;
                exposureReported = true;
            }
        });
        drawAdapter.registerDataSetObserver(adapterObserver);

        viewPager = (VerticalViewPager) findViewById(R.id.ttdp_draw_pager);
        viewPager.setAdapter(drawAdapter);
        // An offscreen limit of 1 keeps the current page and its neighbours attached, which is all
        // findPageView can see.
        viewPager.setOffscreenPageLimit(1);
        // Fling distance, fling velocity and scroll distance come from settings.
        viewPager.setMinFlingDistance(FeedSettings.getInstance().getPageSize());
        viewPager.setMinFlingVelocity(FeedSettings.getInstance().getLoadLimit());
        viewPager.setMinScrollDistance((float) FeedSettings.getInstance().getRatio());
        // The USER role cannot swipe.
        viewPager.setCanScroll(drawParams.mRole != DPRole.USER);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // ViewPager does not fire onPageSelected for its initial page, so the first settled
            // scroll callback selects it.
            private boolean firstScroll = true;
            private int lastPosition = -1;

            @Override
            public void onPageScrollStateChanged(int state) {
                // Scroll state is passed to PageScrollHelper as idle or active.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    PageScrollHelper.onIdle(getContext());
                } else {
                    PageScrollHelper.onActive(getContext());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (firstScroll && positionOffset == 0.0F && positionOffsetPixels == 0) {
                    onPageSelected(position);
                    firstScroll = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
                if (pageReporter != null) {
                    pageReporter.setPosition(position);
                }
                // Loads more when the selected page is within the last two. For example, with 10
                // items, selecting index 8 or 9 triggers a load. After the first scroll it also
                // loads on every selection while the network is weak and the cache is still on
                // screen, so fresh items replace the cache sooner. Feed types 19 and 20 load the
                // next mix page instead.
                // Feed type 2 shows only the videos it was given.
                if (drawParams.mRole != DPRole.USER && feedType != 2 && (position >= drawAdapter.getCount() - 2 || (!firstScroll && networkWeak && !cachedRendered))) {
                    if (feedType != 19 && feedType != 20) {
                        ((DrawPresenter) presenter).loadMore(true);
                    } else {
                        ((DrawPresenter) presenter).loadNextMix();
                    }
                }
                // Preloads one page further in the direction of travel. Example: 3 to 4 preloads
                // 5, 4 to 3 preloads 2, and the first selection at 0 preloads 1.
                int offsetPosition;
                if (position > lastPosition) {
                    offsetPosition = position + 1;
                } else if (position < lastPosition) {
                    offsetPosition = position - 1;
                } else {
                    offsetPosition = -1;
                }
                // Out-of-range targets and ads are skipped.
                if (offsetPosition > -1 && offsetPosition < drawAdapter.getCount()) {
                    Object item = drawAdapter.getItem(offsetPosition);
                    if (item instanceof FeedItem && !((FeedItem) item).isAd()) {
                        VodPreloader.preload((FeedItem) item, 819200L);
                    }
                }
                lastPosition = position;

                //dp上报回调
                if (drawParams != null && drawParams.mListener != null) {
                    // Both page-change callbacks get the position; the second also gets the item's
                    // group and extra.
                    try {
                        drawParams.mListener.onDPPageChange(position);
                        Map<String, Object> map = new HashMap<>();
                        Object data = drawAdapter.getItem(position);
                        if (data instanceof FeedItem) {
                            map.put("group_id", ((FeedItem) data).getGroupId());
                            map.put("extra", ((FeedItem) data).getExtra());
                        }
                        drawParams.mListener.onDPPageChange(position, map);
                        LG.d(TAG, "onDPPageChange: " + position + ", map = " + map.toString());
                    } catch (Throwable e) {
                        LG.e(TAG, "error occurred: IDPDrawListener.onDPPageChange()", e);
                    }
                }

                updateDebugInfo();
            }
        });
    }

    public void setPageAdapterHost(PageHost.Host host) {
        this.pageAdapterHost = host;
    }

    @Override
    public void setLoading(boolean show) {
        if (refreshLayout != null) {
            refreshLayout.setLoading(show);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes: 100 slow-render fallback, 101 network-error toast, 102 like guide, 103
        // follow guide, 104 follow-guide recheck.
        switch (msg.what) {
            case 100:
                //首屏渲染超过一定时间，直接展示本地缓存
                if (!renderedFirst && !cachedVideos.isEmpty()) {
                    // Without a first render, cached videos replace the list; renderReason records
                    // whether the slow item was preloaded, outside or online.
                    cachedFirst = true;
                    if (drawAdapter != null) {
                        renderReason = "render_slow_online";
                        List<FeedItem> outsideList = requestInfo != null ? requestInfo.items : new ArrayList<FeedItem>();
                        if (preloadVideo == renderCandidate) {
                            renderReason = "render_slow_preload";
                        } else if ((awakeVideoList != null && awakeVideoList.contains(renderCandidate)) || (outsideList != null && outsideList.contains(renderCandidate))) {
                            renderReason = "render_slow_outside";
                        }
                        drawAdapter.replaceData((List) cachedVideos, null);
                        // Page 0 is selected by hand because the pager stays on it.
                        if (viewPager.getCurrentItem() == 0) {
                            onPageChanged(viewPager.getCurrentItem());
                        }
                    }
                }
                break;
            case 101:
                ToastUtils.showTypedToast(getHostActivity(), getResources().getString(R.string.ttdp_str_network_error), DPToastType.NETWORK_ERROR);
                break;
            case 102:
                // The like guide plays for 2500 ms and is marked shown as soon as it starts.
                Context context = rootView.getContext();
                if (context != null) {
                    if (likeGuideView == null) {
                        likeGuideView = new DPLikeGuideView(context);
                    }
                    likeGuideView.setDuration(2500L);
                    likeGuideView.setParentView((ViewGroup) rootView);
                    likeGuideView.show();
                    likeGuideShown = true;
                    guideStateStore.markLikeGuideShown();
                }
                // Cleared even without a context, so a later render can schedule it again.
                likeGuidePending = false;
                break;
            case 103:
                if (msg.obj instanceof DrawVideoHolder) {
                    // Positions are captured before the guide is created, since it is given the
                    // step map on creation.
                    showShareGuide((DrawVideoHolder) msg.obj);
                }
                if (followGuideView == null) {
                    followGuideView = new DPFollowGuideView(rootView.getContext(), guideStepMap);
                }
                if (rootView != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    // The guide is pushed below the notch when a request exists.
                    if (requestInfo != null) {
                        layoutParams.topMargin = NotchUtils.getNotchHeight(getHostActivity());
                    }
                    ((ViewGroup) rootView).addView(followGuideView, layoutParams);
                }
                // When the guide ends it is removed and playback resumes through releaseHolder.
                followGuideView.setEndListener(new DPFollowGuideView.EndListener() {
                    @Override
                    public void onEnd() {
                        if (rootView != null) {
                            ((ViewGroup) rootView).removeView(followGuideView);
                        }
                        if (drawAdapter != null) {
                            drawAdapter.releaseHolder();
                        }
                        followGuideView.setVisibility(View.GONE);
                        followGuideView = null;
                    }
                });
                followGuideView.show();
                // Playback pauses while the guide is up.
                if (drawAdapter != null) {
                    drawAdapter.onUserInvisible();
                    LG.i(TAG, "DPDrawFragment onUserInvisible when guide shown");
                }
                guideStateStore.markFollowGuideShown();
                followGuideShown = true;
                followGuidePending = false;
                break;
            case 104:
                // Rechecks every follow-guide condition rather than showing directly.
                if (msg.obj instanceof DrawVideoHolder) {
                    showFollowGuide((DrawVideoHolder) msg.obj);
                }
                break;
            default:
                break;
        }
    }
}
