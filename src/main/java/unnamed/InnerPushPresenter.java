/*
 * Loads video cards for an inner-push widget and reports the outcome two ways: to the factory
 * callback passed to load, and to the draw listener in the bound params. bind must run first to
 * supply the params and URL. load marks a request as in flight, tells the listener it started, and
 * asks CardLoader for the "video_inner_push" category. On success only video items are kept, the
 * first becomes a PushResult for the callback, and every returned item becomes a map for the
 * listener. On error both the callback and the listener get the code and message. The in-flight
 * flag is the only shared state and is cleared in both paths.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class InnerPushPresenter {

    private DPWidgetInnerPushParams params;
    private String url;

    /**
     * Set before a load starts and cleared in both response paths, so a second load made while one
     * is pending is dropped.
     */
    private boolean requesting = false;

    /**
     * Turns a successful response into one map per item for the listener, or reports code -3 when
     * the response or its item list is empty.
     */
    private void dispatchResult(FeedResponse response) {
        if (params == null) {
            return;
        }
        IDPDrawListener listener = params.mListener;
        if (listener == null) {
            return;
        }
        if (response == null) {
            listener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("PushPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            return;
        }
        List<FeedItem> list = response.getItems();
        if (list == null || list.isEmpty()) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
            LG.d("PushPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            return;
        }
        List<Map<String, Object>> resultList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        // The map is replaced after each add, so every list entry is its own map; "author_name" is
        // left out for items with no author.
        for (FeedItem feedItem : list) {
            map.put("req_id", response.getRequestId());
            map.put("group_id", feedItem.getGroupId());
            map.put("title", feedItem.getTitle());
            map.put("video_duration", feedItem.getVideoDuration());
            map.put("video_size", feedItem.getVideoSize());
            map.put("category", feedItem.getCategory());
            if (feedItem.getAuthor() != null) {
                map.put("author_name", feedItem.getAuthor().getTitle());
            }
            map.put("content_type", feedItem.getContentType());
            map.put("is_stick", feedItem.isStick());
            map.put("cover_list", feedItem.getCoverImages());
            resultList.add(map);
            map = new HashMap<>();
        }
        params.mListener.onDPRequestSuccess(resultList);
        for (int i=0; i<resultList.size(); i++) {
            LG.d("PushPresenter", "onDPRequestSuccess i = " + i + ", map = " + resultList.get(i).toString());
        }
    }

    /**
     * When a response is present, its request id is passed to the listener in a map; otherwise the
     * listener gets a null map.
     */
    private void dispatchError(int code, String localMessage, FeedResponse response) {
        if (params == null) {
            return;
        }
        IDPDrawListener listener = params.mListener;
        if (listener == null) {
            return;
        }
        if (response == null) {
            listener.onDPRequestFail(code, localMessage, null);
            LG.d("PushPresenter", "onDPRequestFail: code = " + code + ", msg = " + localMessage);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("req_id", response.getRequestId());
        params.mListener.onDPRequestFail(code, localMessage, map);
        LG.d("PushPresenter", "onDPRequestFail: code = " + code + ", msg = " + localMessage + ", map = " + map.toString());
    }

    private void requestVideoCards(boolean fromNet, IDPWidgetFactory.Callback callback) {
        if (callback == null) {
            LG.d("PushPresenter", "InnerPushPresenter IDPWidgetFactory.Callback is null");
            return;
        }
        // A dropped duplicate call gets no callback at all, neither success nor error.
        if (requesting) return;
        requesting = true;

        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LG.d("PushPresenter", "onDPRequestStart");
        }

        CardLoader cardLoader = CardLoader.getInstance();
        ResponseCallback2<FeedResponse> listener = new ResponseCallback2<FeedResponse>() {
            @Override
            public void onError(int code, String tips, @Nullable FeedResponse response) {
                LG.d("PushPresenter", "video single card error: " + code + ", " + tips);
                requesting = false;
                callback.onError(code, tips);
                dispatchError(code, tips, response);
            }

            @Override
            public void onSuccess(FeedResponse feedResponse) {
                // The callback sees only video items, but dispatchResult below is given the full
                // response. For example, with three items of which one is a video, the callback
                // gets that video and the listener gets three maps.
                List<FeedItem> list = filterVideoItems(feedResponse.getItems());
                LG.d("PushPresenter", "banner response: " + list.size());
                requesting = false;
                // When no video remains, only the callback hears of the failure; the listener is
                // never told the outcome.
                if (list.size() == 0) {
                    callback.onError(-3, ErrorMessages.getMessage(-3));
                    return;
                }

                FeedItem data = list.get(0);
                callback.onSuccess(new PushResult(data, params, url));

                dispatchResult(feedResponse);
            }
        };

        RequestConfig config = RequestConfig.create();
        config.setUrl(url);
        config.setCategory("video_inner_push");
        // The bound params are read here with no null check, so bind must have supplied non-null
        // params before load is called.
        config.setSubtitle(params.mScene);
        config.setPageIndex(params.mArticleLevel.getLevel());
        cardLoader.load(listener, config, null);
    }

    private List<FeedItem> filterVideoItems(List<FeedItem> items) {
        List<FeedItem> videoItems = new ArrayList<>();
        // Keeps the original order; the list passed in must not be null.
        for (FeedItem item : items) {
            if (item.isVideo()) {
                videoItems.add(item);
            }
        }
        return videoItems;
    }

    public void bind(DPWidgetInnerPushParams params, String url) {
        this.params = params;
        this.url = url;
    }

    /**
     * Always passes true for the first argument, which requestVideoCards does not read.
     */
    public void load(IDPWidgetFactory.Callback callback) {
        requestVideoCards(true, callback);
    }
}
