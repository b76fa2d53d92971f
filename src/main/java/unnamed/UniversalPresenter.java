/*
 * Loads one page of universal video cards, fills a UniversalVideoWidget with the video items and
 * reports the outcome to a widget callback and to the listener in DPWidgetUniversalParams. fetch
 * goes through fetchUniversal, which builds a RequestConfig from the params and hands a
 * ResponseCallback2 to CardLoader. The callback's onError and onSuccess clear the busy flag, then
 * call notifyRequestFail or notifyRequestSuccess. setParams and setAdapter are expected before
 * fetch, because the request reads the params and a success writes into the widget.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniversalPresenter {

    private UniversalVideoWidget widget;
    /**
     * Set while a load is in flight and cleared on every exit of the load callback. A fetch during
     * that time returns without calling its callback.
     */
    private boolean isRequesting = false;
    private DPWidgetUniversalParams mUniversalParams;

    /**
     * setParams must be called first, because mScene and mArticleLevel are read without a null
     * check. A null callback still loads into the widget; only the callback calls are skipped.
     */
    private void fetchUniversal(boolean first, @Nullable final IDPWidgetFactory.Callback callback) {
        if (callback == null) {
            LG.d("UniversalPresenter", "UniversalPresenter IDPWidgetFactory.Callback is null");
        }
        if (isRequesting) {
            return;
        }

        isRequesting = true;
        // The listener hears about the start only when both the params and their listener are set.
        if (mUniversalParams != null && mUniversalParams.mListener != null) {
            mUniversalParams.mListener.onDPRequestStart(null);
            LG.d("UniversalPresenter", "onDPRequestStart");
        }
        CardLoader cardLoader = CardLoader.getInstance();
        RequestConfig config = RequestConfig.create();
        config.setUrl("open_sv_daoliu_card");
        config.setCategory("video_universal_interface");
        config.setSubtitle(mUniversalParams.mScene);
        config.setPageIndex(mUniversalParams.mArticleLevel.getLevel());
        cardLoader.load(new ResponseCallback2<FeedResponse>() {
            @Override
            public void onError(int code, String msg, @Nullable FeedResponse response) {
                LG.d("UniversalPresenter", "universal interface error: " + code + ", " + msg);
                isRequesting = false;
                if (callback != null) {
                    callback.onError(code, msg);
                }
                notifyRequestFail(code, msg, response);
            }

            @Override
            public void onSuccess(FeedResponse response) {
                // Filtering happens before the emptiness test, so a page whose items are all
                // non-video counts as empty.
                List<FeedItem> datas = filterValid(response.getItems());
                LG.d("UniversalPresenter", "universal interface response: " + datas.size());

                // An empty page reaches the callback as code -3 but skips notifyRequestSuccess, so
                // the params listener gets neither a success nor a failure here.
                if (datas.size() == 0) {
                    isRequesting = false;
                    if (callback != null) {
                        callback.onError(-3, ErrorMessages.getMessage(-3));
                    }
                    return;
                }

                isRequesting = false;
                // The widget receives the filtered list, while notifyRequestSuccess reports from
                // the unfiltered response items. For example, a page of 3 items with 2 videos puts
                // 2 items in the widget and sends 3 maps to the listener.
                widget.setItems(datas);
                if (callback != null) {
                    callback.onSuccess(widget);
                }
                notifyRequestSuccess(response);
            }
        }, config, null);
    }

    private void notifyRequestFail(int code, String msg, FeedResponse response) {
        if (mUniversalParams != null && mUniversalParams.mListener != null) {
            // Without a response there is no request id, so the listener gets a null map;
            // otherwise the map carries only req_id.
            if (response == null) {
                mUniversalParams.mListener.onDPRequestFail(code, msg, null);
                LG.d("UniversalPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("req_id", response.getRequestId());
            mUniversalParams.mListener.onDPRequestFail(code, msg, map);
            LG.d("UniversalPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + map.toString());

        }
    }

    /**
     * Turns each response item into its own map of fields for onDPRequestSuccess. A null response
     * or an empty item list is reported to the listener as a -3 failure instead.
     */
    private void notifyRequestSuccess(FeedResponse response) {
        if (mUniversalParams != null && mUniversalParams.mListener != null) {
            if (response == null) {
                mUniversalParams.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                LG.d("UniversalPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
                return;
            }
            List<FeedItem> items = response.getItems();
            if (items == null || items.isEmpty()) {
                mUniversalParams.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                LG.d("UniversalPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
                return;
            }

            List<Map<String, Object>> lists = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            for (FeedItem item : items) {
                map.put("req_id", response.getRequestId());
                map.put("group_id", item.getGroupId());
                map.put("title", item.getTitle());
                map.put("video_duration", item.getVideoDuration());
                map.put("video_size", item.getVideoSize());
                map.put("category", item.getCategory());
                // author_name is left out of the map when the item has no author.
                if (item.getAuthor() != null) {
                    map.put("author_name", item.getAuthor().getTitle());
                }
                map.put("content_type", item.getContentType());
                map.put("is_stick", item.isStick());
                map.put("cover_list", item.getCoverImages());
                lists.add(map);
                // A new map is started after each add, so every list entry is a separate object.
                // Reusing one map would make every entry show the last item's fields.
                map = new HashMap<>();
            }

            mUniversalParams.mListener.onDPRequestSuccess(lists);
            for (int i = 0; i < lists.size(); i++) {
                LG.d("UniversalPresenter", "onDPRequestSuccess i = " + i + ", map = " + lists.get(i).toString());
            }
        }
    }

    /**
     * items must be non-null. Items that are not videos are dropped while order is kept.
     */
    private List<FeedItem> filterValid(List<FeedItem> items) {
        List<FeedItem> result = new ArrayList<>();
        for (FeedItem item : items) {
            if (item.isVideo()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Stores the params by reference; they supply the scene, the article level and the listener
     * for later fetches.
     */
    public void setParams(DPWidgetUniversalParams params) {
        this.mUniversalParams = params;
    }

    /**
     * @param callback 数据回调；null 不会回调
     */
    public void fetch(IDPWidgetFactory.Callback callback) {
        fetchUniversal(true, callback);
    }

    /**
     * The widget set here is the one filled on the next successful load.
     */
    public void setAdapter(UniversalVideoWidget widget) {
        this.widget = widget;
    }
}
