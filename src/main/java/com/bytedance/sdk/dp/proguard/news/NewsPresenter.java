/*
 * Loads news feed pages for a list view, mixes ad placeholders into them and reports request,
 * timing and ad-fill outcomes to the widget's listeners. refreshNews and loadMore both go through
 * requestNews, which picks open, refresh or loadmore mode, starts a timer and hands a callback to
 * CardLoader. On success the callback caches or filters the page, then either shows it at once
 * with ads placed by insertAds or parks it in pendingResponse until the first ad loads or a
 * delayed handler message fires. The ad counters and flags carry spacing across pages. setup must
 * run before a request, since requestNews reads params.mScene.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.proguard.event.AdLoadSuccessEvent;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.EncryptUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.SPUtils;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEventTracker;
import unnamed.AdManager;
import unnamed.AdRequestParams;
import unnamed.BusEventListener;
import unnamed.CardLoader;
import unnamed.ConfigManager;
import unnamed.DpUserStateHelper;
import unnamed.ErrorMessages;
import unnamed.EventBus;
import unnamed.FeedItem;
import unnamed.FeedResponse;
import unnamed.FeedSettings;
import unnamed.Placeholder2;
import unnamed.RequestConfig;
import unnamed.ResponseCallback2;
import unnamed.TaskQueueItem;

class NewsPresenter extends BasePresenter<NewsListView> implements WeakHandler.Callback {
    /**
     * Set while a request is in flight; requestNews ignores every call while it is true, so a
     * refresh started during a load-more is dropped.
     */
    private boolean loading = false;
    /**
     * True until the first ad slot of the list has been passed, filled or not; a successful
     * refresh sets it back to true.
     */
    private boolean adEnabled = true;
    /**
     * True until the follow-up slot right after the first ad has been passed; after that the
     * regular spacing applies.
     */
    private boolean secondAdPending = true;
    /**
     * Items since the last placed ad, kept across pages so spacing continues over load-more pages;
     * addAdItem and a successful refresh set it to 0.
     */
    private int itemsSinceAd = 0;
    /**
     * Position of the latest item or ad placed, counted from 0 over the presenter's pages; sent
     * with fill-failure tracking.
     */
    private int itemIndex = -1;
    private int pageNumber = 1;
    /** The feed time of the last item loaded: a load-more continues after it. */
    private long lastTime;
    /**
     * 0 for open and refresh pages and counting up for each load-more; cacheResponse uses it to
     * choose between replacing and appending.
     */
    private int loadMoreCount = 0;
    /**
     * Cleared only by a successful response, so a failed first request is sent as open again.
     */
    private boolean firstLoad = true;
    /**
     * A page held back while waiting for the first ad; handleMessage shows and clears it, and a
     * new parked page replaces it.
     */
    private PendingResponse pendingResponse;
    private boolean cacheEnabled = false;
    private String channel;
    private String adUnitId;
    private int feedType;
    private AdRequestParams adParams;
    /**
     * Messages run on the main thread; what 1 ends the wait for the first ad.
     */
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    /**
     * Request timers keyed by the hash of each request's callback, so concurrent lookups from
     * callbacks find their own timer.
     */
    private Map<Integer, RequestTimer> timers = new ConcurrentHashMap<>();
    private DPWidgetNewsParams params;
    private Map<String, Object> extras;
    private EventLogger listener;
    /**
     * Cuts the wait short: when the ad for adUnitId loads, the delayed message is replaced by an
     * immediate one and the listener unregisters itself.
     */
    private BusEventListener eventListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem event) {
            if (event instanceof AdLoadSuccessEvent) {
                AdLoadSuccessEvent loadSuccessEvent = (AdLoadSuccessEvent) event;
                if (adUnitId != null && adUnitId.equals(loadSuccessEvent.getAdId())) {
                    handler.removeMessages(1);
                    EventBus.getInstance().unregister(this);
                    handler.sendEmptyMessage(1);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Removing all handler messages keeps a parked page from reaching the view after destroy.
        super.onDestroy();
        EventBus.getInstance().unregister(eventListener);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void attachView(NewsListView baseView) {
        super.attachView(baseView);
        // Registration happens only here, so once eventListener has unregistered, later waits end
        // only by the delayed message until attachView runs again.
        EventBus.getInstance().register(eventListener);
    }

    public void refreshNews(String type, int pos) {
        requestNews(true, type, pos);
    }

    public void loadMore(String type, int pos) {
        requestNews(false, type, pos);
    }

    public void setup(DPWidgetNewsParams params, String channel, EventLogger listener, boolean cacheEnabled, Map<String, Object> extraParams, int feedShowType) {
        this.cacheEnabled = cacheEnabled;
        this.listener = listener;
        this.channel = channel;
        this.params = params;
        this.extras = extraParams;
        this.feedType = feedShowType;
    }

    /**
     * With null params and widget params present, builds ad parameters from the widget params and
     * preloads; otherwise uses the given ones. Width is the screen width less mPadding on both
     * sides, e.g. 1080 px with padding 30 gives 1020 px, then converted to dp. adUnitId follows
     * the code id so eventListener can match load events.
     */
    public void bindAd(AdRequestParams params) {
        if (params == null && this.params != null) {
            AdRequestParams ad = AdRequestParams.create(this.params.mScene);
            ad.setCodeId(this.params.mNewsListAdCodeId);
            ad.setExtras(extras);
            ad.setParamsHash(this.params.hashCode());
            ad.setChannelKey(this.channel);
            int screenWidth = DensityUtils.getScreenWidth(InnerManager.getContext()) - this.params.mPadding * 2;
            ad.setWidth(DensityUtils.px2dp(screenWidth));
            ad.setOffset(0);
            adParams = ad;
            AdManager.getInstance().preloadAd(2, adParams, this.params == null ? null : this.params.mAdListener);
        } else {
            adParams = params;
        }
        if (adParams != null) {
            adUnitId = adParams.getCodeId();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // message 1: the first ad has loaded or the wait for it is over
            case 1:
                // Drops any other queued what-1 message; a second delivery would find
                // pendingResponse null and do nothing.
                handler.removeMessages(1);
                loading = false;
                if (mView != null && pendingResponse != null) {
                    LG.d("NewsPresenter", "news msg: first ad come");
                    mView.onNewsLoaded(pendingResponse.isRefresh, insertAds(pendingResponse.response.getItems()));
                    pendingResponse = null;
                }
                break;
        }
    }

    /**
     * Opens with the widget's start callbacks, then chooses the mode and builds the request
     * config, and finally loads through CardLoader with a callback that finishes the timer and
     * delivers the page.
     */
    private void requestNews(final boolean refresh, String type, int pos) {
        if (loading) {
            return;
        }
        loading = true;
        if (refresh) {
            LG.d("NewsPresenter", "onDPRefreshStart");
            if (params != null) {
                if (params.mListener != null) {
                    params.mListener.onDPRefreshStart();
                }
            }
        }
        if (params != null) {
            if (params.mListener != null) {
                params.mListener.onDPRequestStart(null);
                LG.d("NewsPresenter", "onDPRequestStart");
            }
        }
        String action;
        // 0 open, 1 refresh, 2 load-more; kept on the timer and reported with the elapsed time.
        int loadType = 0;
        // A loadMore before any success is also sent as open with loadType 0.
        if (firstLoad) {
            pageNumber = 1;
            loadMoreCount = 0;
            action = "open";
        } else if (refresh) {
            pageNumber++;
            loadMoreCount = 0;
            action = "refresh";
            loadType = 1;
        } else {
            loadMoreCount++;
            action = "loadmore";
            loadType = 2;
        }
        // An author is asked for only in ad mode 1 on the "__all__" channel; otherwise the config
        // gets null.
        String author =
                FeedSettings.getInstance().getAdMode() == 1 && type != null && type.equals("__all__")
                        ? AdManager.getInstance().getAuthor(adParams) : null;
        ResponseCallback2<FeedResponse> response = new ResponseCallback2<FeedResponse>() {
            @Override
            public void onError(int code, String message, @Nullable FeedResponse response) {
                LG.d("NewsPresenter", "news error: " + code + ", " + message);
                loading = false;
                if (listener != null) {
                    // hashCode() here is the anonymous callback's own, the same key the timer was
                    // stored under before the load.
                    RequestTimer timer = getTimer(hashCode());
                    removeTimer(hashCode());
                    listener.report(timer.elapsed(), timer.type, cacheEnabled ? 1 : 0, code, params.mScene);
                }
                if (mView != null) {
                    mView.onNewsLoaded(refresh, null);
                }
                notifyRequestFail(code, message, response);
            }

            @Override
            public void onSuccess(FeedResponse data) {
                firstLoad = false;
                LG.d("NewsPresenter", "news response: " + data.getItems().size());
                // lastTime takes the last item's time; an empty page keeps the previous value for
                // the next load-more.
                if (!data.getItems().isEmpty()) {
                    lastTime = data.getItems().get(data.getItems().size() - 1).getTimeMs();
                }
                loading = false;
                // A refresh restarts ad placement: first slot, follow-up slot and spacing count
                // reset, and any parked page is dropped.
                if (refresh) {
                    adEnabled = true;
                    secondAdPending = true;
                    itemsSinceAd = 0;
                    pendingResponse = null;
                }
                if (listener != null) {
                    RequestTimer timer = getTimer(hashCode());
                    removeTimer(hashCode());
                    listener.report(timer.elapsed(), timer.type, cacheEnabled ? 1 : 0, 0, params.mScene);
                }
                // feedType 0 caches the raw response but keeps hidden items; other types drop
                // hidden items from what is shown and reported.
                if (feedType == 0) {
                    cacheResponse(data.getRawData());
                } else {
                    removeHidden(data);
                }
                // No wait is needed for the all channel, once the first slot has been passed, or
                // when ad 0 is already ready.
                if (DpUserStateHelper.isAllChannel(type) || !adEnabled || AdManager.getInstance().isAdReady(adParams, 0)) {
                    EventBus.getInstance().unregister(eventListener);
                    loading = false;
                    if (mView != null) {
                        mView.onNewsLoaded(refresh, insertAds(data.getItems()));
                    }
                } else {
                    // wait a little for the first ad before showing the list
                    pendingResponse = new PendingResponse(refresh, data);
                    handler.sendEmptyMessageDelayed(1, ConfigManager.getInstance().getRetryDelay() + 500L);
                }
                // Listeners hear of success even while the page is still parked.
                notifyRequestSuccess(data);
            }
        };
        RequestTimer timer = getTimer(response.hashCode());
        timer.start();
        timer.setType(loadType);
        RequestConfig config = RequestConfig.create();
        config.setAuthor(author);
        config.setUrl(type);
        config.setSource(action);
        // The page size is the loader's; a load-more asks for the items after the last one.
        if (loadType == 2) {
            config.setStartTime(lastTime);
        }
        // Only pos 1 and 2 issue a load; pos 2 also asks for the single_feed mode.
        if (pos == 2) {
            CardLoader loader = CardLoader.getInstance();
            config.setFeedMode("single_feed");
            config.setSubtitle(params.mScene);
            loader.load(response, config, extras);
        } else if (pos == 1) {
            CardLoader loader = CardLoader.getInstance();
            config.setSubtitle(params.mScene);
            loader.load(response, config, extras);
        }
    }

    private void removeTimer(int id) {
        timers.remove(id);
    }

    @NonNull
    private RequestTimer getTimer(int id) {
        // Creates and stores a timer on a miss, so the result is never null.
        RequestTimer timer = timers.get(id);
        if (timer == null) {
            timer = new RequestTimer();
            timers.put(id, timer);
        }
        return timer;
    }

    /**
     * Returns the items with Placeholder2 entries where ads go, or null for a null list. Each item
     * first bumps the counters, then one of three branches may put an ad before it: the first slot
     * at firstAd items, the follow-up at thirdAd - 1, then every secondAd - 1. Since addAdItem
     * resets the count before the current item is added, thresholds of gap minus one give, e.g.,
     * thirdAd 5 four items between the first and second ad.
     */
    private List<Object> insertAds(List<FeedItem> items) {
        if (items == null) {
            return null;
        }
        if (DpUserStateHelper.isAllChannel(channel)) {
            // The all channel gets the items unchanged, with no ads.
            List<Object> result = new ArrayList<>();
            for (FeedItem i : items) {
                result.add(i);
            }
            return result;
        }
        int firstAd = FeedSettings.getInstance().getFirstAdPos();
        int secondAd = FeedSettings.getInstance().getSummaryTextWeight();
        int thirdAd = FeedSettings.getInstance().getAdFollowPos();
        if (adEnabled) {
            // the first ad never goes before the leading sticky or locked items
            int firstNoTopPos = items.size();
            for (int idx = 0; idx < items.size(); idx++) {
                FeedItem item = items.get(idx);
                if (!item.isStick() && !item.isLocked()) {
                    firstNoTopPos = idx;
                    break;
                }
            }
            firstNoTopPos++;
            firstAd = Math.max(firstAd, firstNoTopPos);
        }
        List<Object> result = new ArrayList<>();
        int adIndex = 0;
        for (FeedItem item : items) {
            itemsSinceAd++;
            itemIndex++;
            // This slot and the follow-up slot are checked once each: a flag flips whether or not
            // an ad is ready, so a slot with no ready ad is skipped and reported.
            if (adEnabled && itemsSinceAd >= firstAd) {
                adEnabled = false;
                if (AdManager.getInstance().isAdReady(adParams, adIndex)) {
                    addAdItem(result);
                    adIndex++;
                    itemIndex++;
                } else {
                    reportAdFillFail(firstAd, secondAd, thirdAd);
                }
            } else if (!adEnabled && secondAdPending && itemsSinceAd >= thirdAd - 1) {
                secondAdPending = false;
                if (AdManager.getInstance().isAdReady(adParams, adIndex)) {
                    addAdItem(result);
                    adIndex++;
                    itemIndex++;
                } else {
                    reportAdFillFail(firstAd, secondAd, thirdAd);
                }
            } else if (!adEnabled && !secondAdPending && itemsSinceAd >= secondAd - 1) {
                // No flag changes here, so while no ad is ready each later item checks again and
                // reports another fill failure.
                if (AdManager.getInstance().isAdReady(adParams, adIndex)) {
                    addAdItem(result);
                    adIndex++;
                    itemIndex++;
                } else {
                    reportAdFillFail(firstAd, secondAd, thirdAd);
                }
            }
            result.add(item);
        }
        return result;
    }

    private void addAdItem(List<Object> result) {
        // The count restarts before the current item is added, so that item does not count toward
        // the next gap.
        itemsSinceAd = 0;
        Placeholder2 p = new Placeholder2();
        result.add(p);
    }

    /**
     * req_id is passed only when a response body came with the error.
     */
    private void notifyRequestFail(int code, String msg, FeedResponse response) {
        if (params != null) {
            if (params.mListener != null) {
                if (response == null) {
                    params.mListener.onDPRequestFail(code, msg, null);
                    LG.d("NewsPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("req_id", response.getRequestId());
                    params.mListener.onDPRequestFail(code, msg, map);
                    LG.d("NewsPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + map.toString());
                }
            }
        }
    }

    /**
     * A null or empty page is reported as failure -3 rather than success; otherwise each item gets
     * a fresh map in list order.
     */
    private void notifyRequestSuccess(FeedResponse resp) {
        if (params != null) {
            if (params.mListener != null) {
                if (resp == null) {
                    params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                    LG.d("NewsPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
                    return;
                }
                List<FeedItem> list = resp.getItems();
                if (list == null || list.isEmpty()) {
                    params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                    LG.d("NewsPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
                    return;
                }
                List<Map<String, Object>> mapList = new ArrayList<>();
                Map<String, Object> map = new HashMap<>();
                for (FeedItem item : list) {
                    map.put("req_id", resp.getRequestId());
                    map.put("group_id", item.getGroupId());
                    map.put("title", item.getTitle());
                    map.put("video_duration", item.getVideoDuration());
                    map.put("video_size", item.getVideoSize());
                    map.put("category", item.getCategory());
                    if (item.getAuthor() != null) {
                        map.put("author_name", item.getAuthor().getTitle());
                    }
                    map.put("content_type", item.getContentType());
                    map.put("is_stick", item.isStick());
                    map.put("cover_list", item.getCoverImages());
                    mapList.add(map);
                    map = new HashMap<>();
                }
                params.mListener.onDPRequestSuccess(mapList);
                for (int i = 0; i < mapList.size(); i++) {
                    LG.d("NewsPresenter", "onDPRequestSuccess i = " + i + ", map = " + mapList.get(i).toString());
                }
            }
        }
    }

    /**
     * Replaces the response's item list, so the view and the success listener both see only
     * visible items.
     */
    private void removeHidden(FeedResponse data) {
        List<FeedItem> list = new ArrayList<>();
        for (FeedItem item : data.getItems()) {
            if (!item.isHidden()) {
                list.add(item);
            }
        }
        data.setItems(list);
    }

    /**
     * Keeps the response's data cells, minus type 1871, in preferences under the channel name,
     * encrypted with a salt stored once under key_salt and created on first use. An empty filtered
     * page leaves the cache unchanged.
     */
    private void cacheResponse(String resp) {
        JSONObject respObj = JSON.build(resp);
        JSONArray data = JSON.getJsonArray(respObj, "data");
        JSONArray filterData = JSON.buildArr();
        if (data != null) {
            int len = data.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = data.optJSONObject(i);
                int type = JSON.getInt(obj, "cell_type", -1);
                // cells of type 1871 are not cached
                if (type == 1871) {
                    continue;
                }
                filterData.put(obj);
            }
        }
        // Zero means an open or refresh page, which replaces the channel's cache under the shared
        // stored salt. A later load-more page is appended to the stored cache instead.
        if (loadMoreCount == 0) {
            if (filterData.length() > 0) {
                String salt = SPUtils.getDefault().getString("key_salt");
                if (TextUtils.isEmpty(salt)) {
                    salt = EncryptUtils.generateSalt();
                    SPUtils.getDefault().put("key_salt", salt);
                }
                SPUtils.getDefault().put(this.channel, EncryptUtils.encrypt(filterData.toString(), salt));
            }
        } else {
            String channelResp = SPUtils.getDefault().getString(this.channel);
            String salt = SPUtils.getDefault().getString("key_salt");
            // A load-more with nothing stored caches nothing.
            if (TextUtils.isEmpty(channelResp)) {
                return;
            }
            JSONArray originalResp = JSON.buildArr(EncryptUtils.decrypt(channelResp, salt));
            if (originalResp != null) {
                try {
                    // Appending stops once 20 cells are stored: 15 stored plus 10 new keeps 5 of
                    // the new ones.
                    for (int i = 0; i < filterData.length() && originalResp.length() < 20; i++) {
                        originalResp.put(filterData.get(i));
                    }
                    SPUtils.getDefault().put(this.channel, EncryptUtils.encrypt(originalResp.toString(), salt));
                } catch (JSONException e) {
                    // ignore
                }
            }
        }
    }

    private void reportAdFillFail(int adPos0, int adPos1, int adPos2) {
        // Tracking gets the current itemIndex; the ad listener, when present with ad params, gets
        // the code id and the three spacing values.
        AdEventTracker.getInstance().trackFillFail(adParams, adPos0, adPos1, adPos2, itemIndex);
        if (params != null && params.mAdListener != null && adParams != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", adParams.getCodeId());
            map.put("ad_first_pos", adPos0);
            map.put("ad_follow_sep", adPos1);
            map.put("ad_follow_pos", adPos2);
            params.mAdListener.onDPAdFillFail(map);
        }
    }

    /**
     * Times one request; type holds the loadType reported with the elapsed time.
     */
    private static class RequestTimer {
        long startTime;
        int type;

        RequestTimer setType(int type) {
            this.type = type;
            return this;
        }

        RequestTimer start() {
            // elapsedRealtime keeps counting through sleep and is unaffected by wall-clock
            // changes, so elapsed() is in plain milliseconds.
            this.startTime = SystemClock.elapsedRealtime();
            return this;
        }

        long elapsed() {
            return SystemClock.elapsedRealtime() - startTime;
        }
    }

    /**
     * A successful page and whether it came from a refresh, held until the first ad arrives.
     */
    private static class PendingResponse {
        boolean isRefresh;
        FeedResponse response;

        PendingResponse(boolean isRefresh, FeedResponse response) {
            this.isRefresh = isRefresh;
            this.response = response;
        }
    }
}
