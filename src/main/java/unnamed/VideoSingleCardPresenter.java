/*
 * Fetches the feed behind a single video card and reports it twice. The first item goes to the
 * widget callback as a VideoCardItem, while the request's start, success or failure goes to the
 * optional listener in the card params. setParams must run before requestData, because the request
 * config reads cardParams fields without a null check. A loading flag lets only one request run at
 * a time, and the response handler clears it on every outcome.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VideoSingleCardPresenter {
    /**
     * Set before a request and cleared in both response paths. While it is true, further
     * requestData calls return without ever invoking their callback.
     */
    private boolean isLoading = false;

    /**
     * 0 selects the video_pop scene; any other value selects video_single_card.
     */
    private int cardType = 0;
    private DPWidgetVideoSingleCardParams cardParams;

    private String url;

    private void loadData(final boolean isFirst, final IDPWidgetFactory.Callback callback) {
        if (callback == null) {
            LG.d("VideoSingleCardPresenter", "VideoSingleCardPresenter IDPWidgetFactory.Callback is null");
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;

        // The listener is optional, and its start event fires before the request is sent.
        if (cardParams != null && cardParams.mListener != null) {
            cardParams.mListener.onDPRequestStart(null);
            LG.d("VideoSingleCardPresenter", "onDPRequestStart");
        }

        final String scene = cardType == 0 ? "video_pop" : "video_single_card";
        CardLoader cardLoader = CardLoader.getInstance();
        ResponseCallback2<FeedResponse> responseCallback = new ResponseCallback2<FeedResponse>() {
            @Override
            public void onError(int code, String message, @Nullable FeedResponse feedResponse) {
                LG.d("VideoSingleCardPresenter",
                    "video single card error: " + code + ", " + message);
                isLoading = false;
                callback.onError(code, message);
                reportError(code, message, feedResponse);
            }

            @Override
            public void onSuccess(FeedResponse feedResponse) {
                List<FeedItem> feedItems = feedResponse.getItems();
                LG.d("VideoSingleCardPresenter", "video single card response: " + feedItems.size());
                // An empty feed is reported to the callback as error -3, and the loading flag is
                // still cleared so a retry is possible.
                if (feedItems.size() == 0) {
                    isLoading = false;
                    callback.onError(-3, ErrorMessages.getMessage(-3));
                } else {
                    isLoading = false;
                    // Only the first item becomes the card; the listener below still receives
                    // every item.
                    callback.onSuccess(new VideoCardItem(cardType, feedItems.get(0), cardParams, url));
                    reportResult(feedResponse);
                }
            }
        };

        // The card's scene string, url and cover width and height travel to the loader in this
        // config.
        RequestConfig config = RequestConfig.create();
        config.setCategory(scene);
        config.setUrl(url);
        config.setSubtitle(cardParams.mScene);
        config.setScale(cardParams.mCoverWidth);
        config.setRatio(cardParams.mCoverHeight);

        cardLoader.load(responseCallback, config, null);
    }

    /**
     * Turns a successful response into one map per feed item for the listener. A null response or
     * an empty item list is reported as failure -3 with no extra data.
     */
    private void reportResult(FeedResponse feedResponse) {
        if (cardParams != null && cardParams.mListener != null) {
            if (feedResponse == null) {
                cardParams.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                LG.d("VideoSingleCardPresenter",
                    "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            } else {
                List<FeedItem> feedItems = feedResponse.getItems();
                if (feedItems != null && !feedItems.isEmpty()) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    Map<String, Object> map = new HashMap<>();
                    int size = feedItems.size();
                    for (int i = 0; i < size; i++) {
                        FeedItem feedItem = feedItems.get(i);
                        map.put("req_id", feedResponse.getRequestId());
                        map.put("group_id", feedItem.getGroupId());
                        map.put("title", feedItem.getTitle());
                        map.put("video_duration", feedItem.getVideoDuration());
                        map.put("video_size", feedItem.getVideoSize());
                        map.put("category", feedItem.getCategory());
                        // author_name is added only when an author is present, so that key may be
                        // missing from some maps.
                        if (feedItem.getAuthor() != null) {
                            map.put("author_name", feedItem.getAuthor().getTitle());
                        }
                        map.put("content_type", feedItem.getContentType());
                        map.put("is_stick", feedItem.isStick());
                        map.put("cover_list", feedItem.getCoverImages());
                        list.add(map);
                        // A new map per item is required; reusing one would make every list entry
                        // the same object holding the last item's values.
                        map = new HashMap<>();
                    }
                    cardParams.mListener.onDPRequestSuccess(list);
                    for (int i = 0; i < list.size(); i++) {
                        LG.d("VideoSingleCardPresenter",
                            "onDPRequestSuccess i = " + i + ", map = " + list.get(i).toString());
                    }
                } else {
                    cardParams.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                    LG.d("VideoSingleCardPresenter",
                        "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
                }
            }
        }
    }

    /**
     * Forwards a failure to the listener. When a response came back, it adds a one-entry map with
     * the request id under req_id; otherwise the map argument is null.
     */
    private void reportError(int code, String msg, FeedResponse feedResponse) {
        if (cardParams != null && cardParams.mListener != null) {
            if (feedResponse == null) {
                cardParams.mListener.onDPRequestFail(code, msg, null);
                LG.d("VideoSingleCardPresenter",
                    "onDPRequestFail: code = " + code + ", msg = " + msg);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("req_id", feedResponse.getRequestId());
                cardParams.mListener.onDPRequestFail(code, msg, map);
                LG.d("VideoSingleCardPresenter",
                    "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + map.toString());
            }
        }
    }

    /**
     * Entry point for callers. A null callback is only logged, and nothing is requested.
     */
    public void requestData(IDPWidgetFactory.Callback callback) {
        loadData(true, callback);
    }

    public void setParams(int cardType, DPWidgetVideoSingleCardParams cardParams, String url) {
        this.cardType = cardType;
        this.cardParams = cardParams;
        this.url = url;
    }
}
