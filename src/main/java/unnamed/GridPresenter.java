/*
 * Loads pages of feed items for a grid widget through CardLoader, mixes ad placeholders into them
 * and hands the result to the attached DataCallback. Both refresh and loadMore go through
 * requestGrid. On success, if the first ad slot is not ready, the page is parked in
 * pendingResponse until a matching AdLoadSuccessEvent arrives on the EventBus or a timeout message
 * fires, and handleMessage then delivers it. Ad spacing counters live in fields, carry across
 * loadMore pages and are reset by a refresh. The host listeners in the grid params hear of request
 * start, success, failure and ad fill failures.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.base.IPresenter;
import com.bytedance.sdk.dp.proguard.event.AdLoadSuccessEvent;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GridPresenter extends BasePresenter<DataCallback> implements IPresenter<DataCallback>, WeakHandler.Callback {
    private boolean loading = false;
    /**
     * Ad placement runs in three phases: first ad, then one follow ad, then repeating ads. These
     * two flags record which phase buildItemsWithAds is in.
     */
    private boolean firstAdPending = true;
    private boolean followAdPending = true;
    /**
     * Items counted since the last inserted ad. Only addAdPlaceholder or a refresh sets it back to
     * zero.
     */
    private int itemCount = 0;
    /**
     * Running position over items and ads for the presenter's lifetime, reported with fill
     * failures. It starts at -1, so the first item becomes 0, and a refresh does not reset it.
     */
    private int adIndex = -1;
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    private DPWidgetGridParams gridParams;
    private AdRequestParams ad;
    private String categoryId;
    private String adId;
    private boolean firstLoad = true;
    /**
     * A successful page held back until the first ad is ready. While it is set, loading stays
     * true.
     */
    private PendingResponse pendingResponse;

    private void requestGrid(final boolean isRefresh, boolean showLoading, final boolean hasMore) {
        // Stays true while a response is held in pendingResponse, so loadMore and refresh are
        // ignored until handleMessage delivers it.
        if (loading) return;
        loading = true;
        IDPGridListener listener = null;
        if (gridParams != null && gridParams.mListener != null) {
            listener = gridParams.mListener;
            listener.onDPRequestStart(null);
            LG.d("GridPresenter", "onDPRequestStart");
        }
        // firstLoad is cleared only on success, so a failed first request is retried as "open".
        String act = firstLoad ? "open" : (isRefresh ? "refresh" : "loadmore");
        RequestConfig config = RequestConfig.create();
        config.setSource(act);
        // gridParams is dereferenced here without a check, so setParams must be called before any
        // request.
        config.setSubtitle(gridParams.mScene);
        config.setUrl(categoryId);
        config.setOffset(showLoading ? "1" : "0");
        CardLoader.getInstance().load(new ResponseCallback2<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                firstLoad = false;
                LG.d("GridPresenter", "grid response: " + response.getItems().size());
                // A refresh restarts ad placement from the first ad, so the new list begins with
                // the same layout as a fresh open.
                if (isRefresh) {
                    firstAdPending = true;
                    followAdPending = true;
                    itemCount = 0;
                    pendingResponse = null;
                }
                // The page is held only while the first ad is still owed and ad slot 0 is not
                // ready. The delayed message is the timeout, loadLimit plus 500 ms, after which
                // the page is shown anyway.
                if (firstAdPending && !AdManager.getInstance().isAdReady(ad, 0)) {
                    pendingResponse = new PendingResponse(isRefresh, hasMore, response);
                    handler.sendEmptyMessageDelayed(1, FeedSettings.getInstance().getLoadLimit() + 500L);
                } else {
                    // Once a page is delivered directly, the ad listener is no longer needed until
                    // attachView registers it again.
                    EventBus.getInstance().unregister(adLoadListener);
                    loading = false;
                    if (mView != null) {
                        mView.onDataLoaded(0, isRefresh, hasMore, buildItemsWithAds(response.getItems()));
                    }
                }
                // The host listener is told of success even while the page itself is still held.
                notifyRequestSuccess(response);
            }

            @Override
            public void onError(int code, String message, @Nullable FeedResponse response) {
                LG.d("GridPresenter", "grid error: " + code + ", " + message);
                // Errors end the request immediately and hand the view a null list with the error
                // code.
                loading = false;
                if (mView != null) {
                    mView.onDataLoaded(code, isRefresh, hasMore, null);
                }
                notifyRequestFail(code, message, response);

            }
        }, config, null);
    }

    /**
     * Each placeholder goes before the item that triggers it. adCount is checked as the slot
     * index, so successive ads in one page ask for slots 0, 1, 2. For example, with firstAdPos 3,
     * followAdPos 5 and followAdSep 4, the output is i1 i2 AD i3 i4 i5 i6 AD i7 i8 i9 AD i10.
     */
    private List<Object> buildItemsWithAds(List<FeedItem> data) {
        if (data == null) return null;
        int firstAdPos = FeedSettings.getInstance().getHiddenChannelsCount();
        int followAdSep = FeedSettings.getInstance().getSubtitleTextWeight();
        int followAdPos = FeedSettings.getInstance().getIdF();
        // card style 2 uses its own ad positions
        if (gridParams != null && gridParams.mCardStyle == 2) {
            firstAdPos = FeedSettings.getInstance().getSpaceC();
            followAdSep = FeedSettings.getInstance().getTagTextWeight();
            followAdPos = FeedSettings.getInstance().getPagerC();
        }

        List<Object> realData = new ArrayList<>();
        int adCount = 0;
        for (int i = 0; i < data.size(); i++) {
            itemCount++;
            adIndex++;
            FeedItem item = data.get(i);
            // The first-ad phase ends even if no ad is ready, so a missing first ad is skipped
            // rather than retried.
            if (firstAdPending && itemCount >= firstAdPos) {
                firstAdPending = false;
                if (AdManager.getInstance().isAdReady(ad, adCount)) {
                    addAdPlaceholder(realData);
                    adCount++;
                    adIndex++;
                } else {
                    reportAdFillFail(firstAdPos, followAdSep, followAdPos);
                }
            } else if (!firstAdPending && followAdPending && itemCount >= followAdPos - 1) {
                followAdPending = false;
                if (AdManager.getInstance().isAdReady(ad, adCount)) {
                    addAdPlaceholder(realData);
                    adCount++;
                    adIndex++;
                } else {
                    reportAdFillFail(firstAdPos, followAdSep, followAdPos);
                }
            } else if (!firstAdPending && !followAdPending && itemCount >= followAdSep - 1) {
                if (AdManager.getInstance().isAdReady(ad, adCount)) {
                    addAdPlaceholder(realData);
                    adCount++;
                    adIndex++;
                } else {
                    reportAdFillFail(firstAdPos, followAdSep, followAdPos);
                }
            }
            realData.add(item);
        }
        return realData;
    }


    /**
     * The tracker is always called. The host ad listener is called only when the grid params, its
     * ad listener and the ad params are all set.
     */
    private void reportAdFillFail(int firstAdPos, int followAdSep, int followAdPos) {
        AdEventTracker.getInstance().trackFillFail(ad, firstAdPos, followAdSep, followAdPos, adIndex);

        if (gridParams != null && gridParams.mAdListener != null && ad != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", ad.getCodeId());
            map.put("ad_first_pos", firstAdPos);
            map.put("ad_follow_sep", followAdSep);
            map.put("ad_follow_pos", followAdPos);
            gridParams.mAdListener.onDPAdFillFail(map);
        }
    }

    private void notifyRequestFail(int code, String message, FeedResponse response) {
        if (gridParams == null || gridParams.mListener == null) return;
        // A req_id map is sent only when the failed call returned a response.
        if (response == null) {
            gridParams.mListener.onDPRequestFail(code, message, null);
            LG.d("GridPresenter", "onDPRequestFail: code = " + code + ", msg = " + message);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("req_id", response.getRequestId());

        gridParams.mListener.onDPRequestFail(code, message, map);
        LG.d("GridPresenter", "onDPRequestFail: code = " + code + ", msg = " + message + ", map = " + map.toString());
    }

    private void notifyRequestSuccess(FeedResponse response) {
        if (gridParams == null || gridParams.mListener == null) return;
        // A null or empty page is reported to the host as failure -3, even though the view path
        // treated it as success.
        if (response == null) {
            gridParams.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("GridPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            return;
        }
        List<FeedItem> list = response.getItems();
        if (list == null || list.isEmpty()) {
            gridParams.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("GridPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            return;
        }

        List<Map<String, Object>> list2 = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        for (FeedItem item : list) {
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
            list2.add(map);
            // A new map is made per item, so each list entry keeps its own values. author_name is
            // absent when the item has no author.
            map = new HashMap<>();
        }

        gridParams.mListener.onDPRequestSuccess(list2);

        for (int i = 0; i < list2.size(); i++) {
            LG.d("GridPresenter", "onDPRequestSuccess i = " + i + ", map = " + list2.get(i).toString());
        }
    }

    private void addAdPlaceholder(List<Object> list) {
        // Resetting the count here makes spacing measured from the last ad actually placed.
        itemCount = 0;
        Placeholder2 placeholder = new Placeholder2();
        list.add(placeholder);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getInstance().unregister(adLoadListener);
        // Drops any queued timeout or ad-arrival message, so a held page is not delivered after
        // detach.
        handler.removeCallbacksAndMessages(null);
    }

    private BusEventListener adLoadListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem event) {
            if (event instanceof AdLoadSuccessEvent) {
                AdLoadSuccessEvent adLoadEvent = (AdLoadSuccessEvent) event;
                // Only the ad this presenter uses counts. The pending timeout is replaced by an
                // immediate message 1, so the held page is shown as soon as the ad loads.
                if (adId != null && adId.equals(adLoadEvent.getAdId())) {
                    handler.removeMessages(1);
                    EventBus.getInstance().unregister(this);
                    handler.sendEmptyMessage(1);
                }
            }
        }
    };

    public void setParams(DPWidgetGridParams params, String categoryId) {
        this.gridParams = params;
        this.categoryId = categoryId;
    }

    @Override
    public void attachView(DataCallback dataCallback) {
        super.attachView(dataCallback);
        EventBus.getInstance().register(adLoadListener);
    }

    public void loadMore(boolean hasMore) {
        requestGrid(false, false, hasMore);
    }

    public void refresh(boolean hasMore) {
        // refresh passes its argument as showLoading, which sets the offset to "1", and always
        // passes hasMore as false.
        requestGrid(true, hasMore, false);
    }

    public void setAdParams(AdRequestParams ad) {
        this.ad = ad;
        // A null ad clears ad but leaves the previous adId in place.
        if (ad != null) {
            this.adId = ad.getCodeId();
        }
    }

    private static class PendingResponse {
        boolean isRefresh;
        boolean hasMore;
        FeedResponse response;

        public PendingResponse(boolean isRefresh, boolean hasMore, FeedResponse response) {
            this.isRefresh = isRefresh;
            this.hasMore = hasMore;
            this.response = response;
        }
    }

    // Delivers a response that was held back while waiting for the first ad
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Removing message 1 drops a second queued trigger, so a held page is built only once.
            handler.removeMessages(1);
            loading = false;
            // The page is built here, not when it arrived, so isAdReady is checked against the ads
            // loaded by now.
            if (mView != null && pendingResponse != null) {
                LG.d("GridPresenter", "FeedApi.onApiSuccess: first ad come");
                mView.onDataLoaded(0, pendingResponse.isRefresh, pendingResponse.hasMore,
                        buildItemsWithAds(pendingResponse.response.getItems()));
                pendingResponse = null;
            }
        }
    }
}
