/*
 * Loads the article for one news detail through CardLoader and hands the first returned FeedItem,
 * or null, to a ResultCallback. The news id is read once at construction, and a loading flag
 * allows one request at a time. release detaches the callback and the detail, so in-flight results
 * are dropped and later requests return at once.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.core.bunewsdetail.u913;

public class NewsDetailLoader {
    private u913 newsDetail;
    private String newsId;
    private ResultCallback callback;
    private boolean loading = false;

    public NewsDetailLoader(u913 newsDetail, ResultCallback callback) {
        this.newsDetail = newsDetail;
        this.callback = callback;
        if (newsDetail != null) {
            DPWidgetNewsParams params = newsDetail.ඥ;
            newsId = newsDetail.₤;
        }
    }

    public void release() {
        this.callback = null;
        this.newsDetail = null;
    }

    public void requestArticle() {
        if (newsDetail == null) {
            return;
        }
        // A call made while a request is in flight is dropped, not queued; both response paths
        // clear the flag so a later call can retry.
        if (loading) {
            return;
        }
        loading = true;
        RequestConfig config = RequestConfig.create();
        config.setDescription(newsId);
        config.setUrl(newsDetail.ਞ);
        CardLoader.getInstance().queryNews(new ResponseCallback2<FeedResponse>() {
            @Override
            public void onError(int i, String s, @Nullable FeedResponse feedResponse) {
                // An error reports null, the same as an empty response, so the callback cannot
                // tell them apart.
                loading = false;
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onSuccess(FeedResponse feedResponse) {
                loading = false;
                if (callback != null) {
                    FeedItem feedItem = null;
                    // Only the first item is used: a response with three items yields the one at
                    // index 0, and a null or empty list yields null.
                    if (feedResponse != null && feedResponse.getItems() != null && !feedResponse.getItems().isEmpty()) {
                        feedItem = feedResponse.getItems().get(0);
                    }
                    callback.onResult(feedItem);
                }
            }
        }, config, newsDetail.ᅓ());
    }

    public interface ResultCallback {
        void onResult(FeedItem item);
    }
}
