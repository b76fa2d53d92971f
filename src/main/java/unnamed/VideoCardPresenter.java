/*
 * Loads a feed of video cards, inserts ad placeholders at positions taken from FeedSettings, and
 * delivers a VideoCardView to an IDPWidgetFactory.Callback. When content arrives before the first
 * ad is ready, the batch is held in pendingBatch. Delivery then waits for an AdLoadSuccessEvent
 * matching adCodeId or a delayed message 1, and both routes end in handleMessage. The flags
 * canLoadMore and canShowAd, together with itemCounter, carry the ad-slot phase across batches;
 * requesting blocks overlapping loads. requestVideoCards reads params.mScene without a null check,
 * so setParams with a non-null value must come before refresh.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.event.AdLoadSuccessEvent;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCardPresenter implements WeakHandler.Callback {
    private IDPWidgetFactory.Callback callback;
    private AdRequestParams adInfo;
    private String adCodeId;
    private int position;
    private DPWidgetVideoCardParams params;
    /**
     * True from the start of a request until its result is delivered or fails; extra calls
     * meanwhile only update position and callback and then return.
     */
    private boolean requesting = false;
    /**
     * While true, the first ad slot (adFirstPos) is still open; insertAds clears it once that slot
     * is reached, whether or not an ad was ready. It also decides whether a new response waits for
     * an ad.
     */
    private boolean canLoadMore = true;
    /**
     * Second-phase flag: while true, one ad is due at adFollowPos; after it clears, ads repeat
     * every adFollowSep items.
     */
    private boolean canShowAd = true;
    /**
     * Counts items since the last placeholder or since the last refresh; addAdPlaceholder resets
     * it to 0.
     */
    private int itemCounter = 0;
    /**
     * Starts at -1 so the first item gets index 0. It counts both content and ad slots across
     * batches, is not reset on refresh, and is passed to fill-fail tracking.
     */
    private int totalIndex = -1;
    private boolean firstLoad = true;
    private String channel;
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    private VisibilityTracker.ExposureListener exposureListener;
    private AdRequestParams parentAdInfo;
    private PendingBatch pendingBatch;
    private BusEventListener dataChangeListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem queueItem) {
            if (queueItem instanceof AdLoadSuccessEvent) {
                AdLoadSuccessEvent event = (AdLoadSuccessEvent) queueItem;
                // Events for other ad ids are ignored; before setParams adCodeId is null, so every
                // event is ignored.
                if (adCodeId == null || !adCodeId.equals(event.getAdId())) {
                    return;
                }
                // Drops the pending timeout first, so this wait delivers through handleMessage
                // only once.
                handler.removeMessages(1);
                EventBus.getInstance().unregister(this);
                handler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Called on every delivery and error, so a late event or timeout cannot deliver the same batch
     * again.
     */
    private void removeListenerAndMessages() {
        LG.d("VideoCardPresenter", "removeListenerAndMsg");
        EventBus.getInstance().unregister(dataChangeListener);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the same list for null or empty input; otherwise returns a new list without nulls
     * and without items whose isFiltered() is true. For example, [a, null, b(filtered)] gives [a].
     */
    private List<FeedItem> filterInvalidItems(List<FeedItem> items) {
        if (items == null || items.isEmpty()) {
            return items;
        }

        List<FeedItem> validItems = new ArrayList<>();
        for (FeedItem item : items) {
            if (item != null && !item.isFiltered()) {
                validItems.add(item);
            }
        }

        return validItems;
    }

    private void notifyAdFillFail(int adFirstPos, int adFollowSep, int adFollowPos) {
        AdEventTracker.getInstance().trackFillFail(adInfo, adFirstPos, adFollowSep, adFollowPos, totalIndex);
        // The tracker records every fill failure; the listener gets the details only when params,
        // its ad listener and adInfo are all set.
        if (params != null && params.mAdListener != null && adInfo != null) {
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("ad_id", adInfo.getCodeId());
            stringObjectMap.put("ad_first_pos", adFirstPos);
            stringObjectMap.put("ad_follow_sep", adFollowSep);
            stringObjectMap.put("ad_follow_pos", adFollowPos);
            params.mAdListener.onDPAdFillFail(stringObjectMap);
        }
    }

    private void addAdPlaceholder(List<Object> finalList) {
        // Resetting here makes the next separation count start from the placeholder.
        itemCounter = 0;
        finalList.add(new Placeholder2());
    }

    private void notifyRequestFail(int code, String msg, FeedResponse response) {
        if (params != null && params.mListener != null) {
            // The listener gets req_id only when a response object exists; otherwise the map is
            // null.
            if (response == null) {
                params.mListener.onDPRequestFail(code, msg, null);
                LG.d("VideoCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("req_id", response.getRequestId());
            params.mListener.onDPRequestFail(code, msg, map);
            LG.d("VideoCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + map.toString());
        }
    }

    private void notifyRequestSuccess(FeedResponse response) {
        if (params == null || params.mListener == null) {
            return;
        }

        // A null or empty response is reported to the listener as code -3 instead of success.
        if (response == null) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("VideoCardPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            return;
        }
        List<FeedItem> items = response.getItems();
        if (items == null || items.isEmpty()) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("VideoCardPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            return;
        }

        List<Map<String, Object>> itemMaps = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        for (FeedItem item : items) {
            map.put("req_id", response.getRequestId());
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
            itemMaps.add(map);
            // A fresh map for each item keeps the list entries from being the same object.
            map = new HashMap<>();
        }
        params.mListener.onDPRequestSuccess(itemMaps);
        for (int i = 0; i < itemMaps.size(); i++) {
            Map<String, Object> stringObjectMap = itemMaps.get(i);
            LG.d("VideoCardPresenter", "onDPRequestSuccess i = " + i + ", map = " + stringObjectMap.toString());
        }
    }

    private void requestVideoCards(boolean refresh, final IDPWidgetFactory.Callback callback, int position) {
        if (callback == null) {
            LG.d("VideoCardPresenter", "IDPWidgetFactory.Callback is null");
            return;
        }

        // Registered on every call; the listener removes itself when it fires, and
        // removeListenerAndMessages removes it on delivery.
        EventBus.getInstance().register(dataChangeListener);

        // Updated even when a request is in flight, so a held batch delivered by handleMessage
        // goes to the latest callback and position.
        this.position = position;
        this.callback = callback;
        if (requesting) {
            return;
        }

        requesting = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LG.d("VideoCardPresenter", "onDPRequestStart");
        }
        String source = "open";
        // firstLoad turns false only on success, so after a failed first load the next request is
        // still sent as "open".
        if (firstLoad) {
            source = "open";
        } else {
            if (refresh) {
                source = "refresh";
            } else {
                source = "loadmore";
            }
        }
        final String authorId = AdManager.getInstance().getAuthor(parentAdInfo);
        CardLoader loader = CardLoader.getInstance();
        ResponseCallback2<FeedResponse> wrap = new ResponseCallback2<FeedResponse>() {
            @Override
            public void onError(int code, String msg, @Nullable FeedResponse response) {
                LG.d("VideoCardPresenter", "video card error: " + code + ", " + msg);
                requesting = false;
                removeListenerAndMessages();
                callback.onError(code, msg);
                notifyRequestFail(code, msg, response);
            }

            @Override
            public void onSuccess(FeedResponse response) {
                firstLoad = false;
                List<FeedItem> contentList = response.getItems();
                LG.d("VideoCardPresenter", "video card response: " + contentList.size());
                // An empty list ends the request with error -3 and returns before
                // notifyRequestSuccess, so the listener hears nothing further for it.
                if (contentList.size() == 0) {
                    requesting = false;
                    removeListenerAndMessages();
                    callback.onError(-3, ErrorMessages.getMessage(-3));
                    return;
                } else {
                    // A refresh reopens both ad phases and drops any held batch; totalIndex keeps
                    // counting.
                    if (refresh) {
                        canLoadMore = true;
                        canShowAd = true;
                        itemCounter = 0;
                        pendingBatch = null;
                    }
                    // Holds the batch only while the first slot is open and the ad at index 0 is
                    // not ready. requesting stays true until handleMessage runs; for example, a
                    // retry delay of 1000 ms means a wait of at most 1500 ms.
                    if (canLoadMore && !AdManager.getInstance().isAdReady(adInfo, 0)) {
                        pendingBatch = new PendingBatch(refresh, response.getItems());
                        handler.sendEmptyMessageDelayed(1, ConfigManager.getInstance().getRetryDelay() + 500L);
                    } else {
                        removeListenerAndMessages();
                        requesting = false;
                        // The view gets an unfiltered copy of the content plus the filtered list
                        // with ad placeholders.
                        callback.onSuccess(new VideoCardView(new ArrayList<Object>(contentList), insertAds(filterInvalidItems(contentList)), params, position, adInfo, channel, exposureListener));
                    }
                }
                // The listener is told of success when the response arrives, even if delivery is
                // still waiting for an ad.
                notifyRequestSuccess(response);
            }
        };
        RequestConfig config = RequestConfig.create();
        config.setSource(source);
        config.setUrl(channel);
        config.setAuthor(authorId);
        config.setSubtitle(params.mScene);
        loader.load(wrap, config, null);
    }

    /**
     * Walks the items in order and may add a Placeholder2 before an item. The first ad goes at
     * adFirstPos, the next at adFollowPos - 1, and later ones every adFollowSep - 1. For example,
     * with first=3, follow=5, sep=4 on fresh state, placeholders go before items 3, 7 and 10.
     */
    private List<Object> insertAds(List<FeedItem> contentList) {
        if (contentList == null) {
            return null;
        }
        // The slot positions come from these FeedSettings getters as named; their values are used
        // only as item counts.
        int adFirstPos = FeedSettings.getInstance().getTagTextSize();
        int adFollowSep = FeedSettings.getInstance().getSummaryTextWeight();
        int adFollowPos = FeedSettings.getInstance().getAdFollowPos();

        List<Object> finalList = new ArrayList<>();
        // Local to each call, so every batch asks AdManager for ads starting from index 0; it
        // advances only when an ad is placed.
        int adIndex = 0;
        for (FeedItem item : contentList) {
            itemCounter += 1;
            totalIndex += 1;
            // A missing ad still ends this phase, but itemCounter is not reset.
            if (canLoadMore && itemCounter >= adFirstPos) {
                canLoadMore = false;
                if (AdManager.getInstance().isAdReady(adInfo, adIndex)) {
                    addAdPlaceholder(finalList);
                    adIndex++;
                    // The placeholder takes a position of its own in the overall count.
                    totalIndex += 1;
                } else {
                    notifyAdFillFail(adFirstPos, adFollowSep, adFollowPos);
                }
            } else if (!canLoadMore && canShowAd && itemCounter >= adFollowPos - 1) {
                canShowAd = false;
                if (AdManager.getInstance().isAdReady(adInfo, adIndex)) {
                    addAdPlaceholder(finalList);
                    adIndex++;
                    totalIndex += 1;
                } else {
                    notifyAdFillFail(adFirstPos, adFollowSep, adFollowPos);
                }
            } else if (!canLoadMore && !canShowAd && itemCounter >= adFollowSep - 1) {
                // In the repeating phase an unready ad leaves itemCounter above the threshold, so
                // each following item retries and reports fill failure until an ad is placed.
                if (AdManager.getInstance().isAdReady(adInfo, adIndex)) {
                    addAdPlaceholder(finalList);
                    adIndex++;
                    totalIndex += 1;
                } else {
                    notifyAdFillFail(adFirstPos, adFollowSep, adFollowPos);
                }
            }
            finalList.add(item);
        }
        return finalList;
    }

    @Override
    public void handleMessage(Message message) {
        // Reached by both the timeout and the ad-loaded event. It clears requesting even when
        // nothing is held, and a held batch is dropped without delivery if no callback is set.
        if (message.what == 1) {
            handler.removeMessages(1);
            requesting = false;
            if (pendingBatch != null) {
                LG.d("VideoCardPresenter", "video card msg: first ad come");
                if (callback != null) {
                    removeListenerAndMessages();
                    callback.onSuccess(new VideoCardView(new ArrayList<Object>(pendingBatch.items), insertAds(filterInvalidItems(pendingBatch.items)), params, position, adInfo, channel, exposureListener));
                }
                pendingBatch = null;
            }
        }
    }

    /**
     * Delivers items the caller already has, without a network request. It waits for the first ad
     * the same way, whatever canLoadMore is, but does not register dataChangeListener itself.
     */
    public void loadWithData(List<FeedItem> feedItemList, IDPWidgetFactory.Callback callback, int postion, VisibilityTracker.ExposureListener exposureListener) {
        this.callback = callback;
        this.position = postion;
        this.exposureListener = exposureListener;
        if (!AdManager.getInstance().isAdReady(adInfo, 0)) {
            pendingBatch = new PendingBatch(true, feedItemList);
            handler.sendEmptyMessageDelayed(1, ConfigManager.getInstance().getRetryDelay() + 500L);
        } else {
            removeListenerAndMessages();
            callback.onSuccess(new VideoCardView(new ArrayList<Object>(feedItemList), insertAds(filterInvalidItems(feedItemList)), params, postion, adInfo, channel, exposureListener));
        }
    }

    public void setParams(DPWidgetVideoCardParams params) {
        this.params = params;
        // Null params give an empty id, which the event filter compares against.
        this.adCodeId = params == null ? "" : params.mVideoCardAdCodeId;
    }

    public void refresh(IDPWidgetFactory.Callback callback, int position) {
        requestVideoCards(true, callback, position);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAdInfo(AdRequestParams adInfo, AdRequestParams parentAdInfo) {
        this.adInfo = adInfo;
        this.parentAdInfo = parentAdInfo;
    }

    /**
     * Holds items parked while waiting for the first ad; only the list is kept.
     */
    private static class PendingBatch {
        List<FeedItem> items;

        PendingBatch(boolean clear, List<FeedItem> items) {
            this.items = items;
        }
    }
}
