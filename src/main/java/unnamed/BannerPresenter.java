/*
 * Loads one video banner card. setParams stores the widget parameters and url, then load asks
 * CardLoader for a "video_banner" feed, keeps its video items and hands the caller's callback a
 * BannerResult built from the first of them. The listener inside params is told when the request
 * starts, and then of failure or of success with one map per item. A loading flag drops further
 * load calls until the current request answers. setParams must be called before load, because
 * doLoad reads params.mWidth without a null check.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class BannerPresenter {
    private DPWidgetBannerParams params;
    private String url;
    /**
     * Set true when a request is sent. Every branch of both response callbacks clears it before
     * the caller's callback runs, so that callback can start a new load.
     */
    private boolean loading = false;

    /**
     * Forwards a failure to the listener, adding a map that holds only "req_id" when a response
     * exists; does nothing if params or its listener is null.
     */
    private void reportFail(int code, String msg, @Nullable FeedResponse response) {
        if (params != null && params.mListener != null) {
            if (response != null) {
                Map<String, Object> result = new HashMap<>();
                result.put("req_id", response.getRequestId());
                params.mListener.onDPRequestFail(code, msg, result);
                LG.d("BannerPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + result.toString());
            } else {
                params.mListener.onDPRequestFail(code, msg, null);
                LG.d("BannerPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
            }
        }
    }

    /**
     * A null response, or one with no items, is reported to the listener as failure -3. Otherwise
     * every item of the unfiltered list, including non-video ones, becomes its own map carrying
     * the shared req_id. The listener gets the whole list in one call, and then each map is logged
     * with its index.
     */
    private void reportSuccess(FeedResponse response) {
        if (params != null && params.mListener != null) {
            if (response == null) {
                params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                LG.d("BannerPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
            } else {
                List<FeedItem> list = response.getItems();
                if (list == null || list.isEmpty()) {
                    params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                    LG.d("BannerPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
                } else {
                    List<Map<String, Object>> maps = new ArrayList<>();
                    Map<String, Object> map = new HashMap();
                    Iterator iterator = list.iterator();

                    while(iterator.hasNext()) {
                        FeedItem item = (FeedItem)iterator.next();
                        map.put("req_id", response.getRequestId());
                        map.put("group_id", item.getGroupId());
                        map.put("title", item.getTitle());
                        map.put("video_duration", item.getVideoDuration());
                        map.put("video_size", item.getVideoSize());
                        map.put("category", item.getCategory());
                        // author_name is put only when an author exists, so some maps lack that
                        // key.
                        if (item.getAuthor() != null) {
                            map.put("author_name", item.getAuthor().getTitle());
                        }

                        map.put("content_type", item.getContentType());
                        map.put("is_stick", item.isStick());
                        map.put("cover_list", item.getCoverImages());
                        maps.add(map);
                        // A fresh map for each item; reusing one would make every list entry the
                        // same object holding the last item's values.
                        map = new HashMap();
                    }

                    this.params.mListener.onDPRequestSuccess(maps);

                    for(int i = 0; i < maps.size(); ++i) {
                        LG.d("BannerPresenter", "onDPRequestSuccess i = " + i + ", map = " + ((Map)maps.get(i)).toString());
                    }

                }
            }
        }
    }


    /**
     * Without a callback nothing is requested, and while a request is in flight further calls
     * return silently. The start is reported to the listener before the request is sent.
     */
    private void doLoad(boolean loadMore, final IDPWidgetFactory.Callback callback) {
        if (callback == null) {
            LG.d("BannerPresenter", "BannerPresenter IDPWidgetFactory.Callback is null");
        } else if (!this.loading) {
            this.loading = true;
            if (params != null && params.mListener != null) {
                params.mListener.onDPRequestStart(null);
                LG.d("BannerPresenter", "onDPRequestStart");
            }

            CardLoader cardLoader = CardLoader.getInstance();
            ResponseCallback2<FeedResponse> responseCallback = new ResponseCallback2<FeedResponse>() {
                @Override
                public void onError(int code, String message, @Nullable FeedResponse response) {
                    LG.d("BannerPresenter", "video single card error: " + code + ", " + message);
                    BannerPresenter.this.loading = false;
                    callback.onError(code, message);
                    BannerPresenter.this.reportFail(code, message, response);
                }

                @Override
                public void onSuccess(FeedResponse response) {
                    // Only video items are kept; the banner is built from the first
                    // of them.
                    List<FeedItem> feedItems = filterVideos(response.getItems());
                    LG.d("BannerPresenter", "banner response: " + feedItems.size());
                    // An empty filtered list, for example a response of three non-video items, is
                    // reported as error -3 to both the callback and the listener, with the
                    // response's req_id.
                    if (feedItems.size() == 0) {
                        BannerPresenter.this.loading = false;
                        callback.onError(-3, ErrorMessages.getMessage(-3));
                        BannerPresenter.this.reportFail(-3, ErrorMessages.getMessage(-3), response);
                    } else {

                        BannerPresenter.this.loading = false;
                        // The result takes the first video item plus the current params and url;
                        // reportSuccess then runs after the callback.
                        callback.onSuccess(new BannerResult(feedItems.get(0), params, url));
                        BannerPresenter.this.reportSuccess(response);
                    }
                }
            };
            RequestConfig config = RequestConfig.create();
            config.setUrl(this.url);
            // The widget width goes into scale and its height into ratio; mScene becomes the
            // subtitle.
            config.setScale(this.params.mWidth);
            config.setRatio(this.params.mHeight);
            config.setCategory("video_banner");
            config.setSubtitle(params.mScene);
            cardLoader.load(responseCallback, config, null);
        }
    }

    /**
     * Returns a new list of the video items and leaves the input unchanged; the input must not
     * be null.
     */
    private List<FeedItem> filterVideos(List<FeedItem> feedItems) {
        List<FeedItem> list = new ArrayList();
        Iterator iterator = feedItems.iterator();

        while (iterator.hasNext()) {
            FeedItem item = (FeedItem) iterator.next();
            if (item.isVideo()) {
                list.add(item);
            }
        }

        return list;
    }


    public void setParams(DPWidgetBannerParams params, String url) {
        this.params = params;
        this.url = url;
    }


    /**
     * Starts a banner request; calls made while one is pending are ignored.
     */
    public void load(IDPWidgetFactory.Callback callback) {
        this.doLoad(true, callback);
    }

}
