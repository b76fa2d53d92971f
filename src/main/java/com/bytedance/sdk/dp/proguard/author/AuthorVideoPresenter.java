/*
 * Loads feed items for the author page and pushes the results to the attached AuthorView. loadList
 * fetches feed pages through CardLoader.requestFeed using feedId, category and channel, and starts
 * each page from the timestamp of the last item received. loadMore pages a mix list separately, by
 * a server cursor, 20 items at a time. Each path has its own in-flight flag and has-more flag, so
 * calls made while a request is running are ignored. The setters must be called before loading,
 * because each request reads those fields when it is built.
 */
package com.bytedance.sdk.dp.proguard.author;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.host.core.base.BasePresenter;

import java.util.List;
import java.util.Map;

import unnamed.CardLoader;
import unnamed.FeedItem;
import unnamed.FeedResponse;
import unnamed.ItemInfo;
import unnamed.MixResponse;
import unnamed.RequestConfig;
import unnamed.ResponseCallback2;

class AuthorVideoPresenter extends BasePresenter<AuthorView> implements AuthorPresenter {

    /**
     * Chooses the request source: "open" until the first successful feed response, then
     * "loadmore".
     */
    private boolean firstPage = true;
    /**
     * Timestamp of the last item in the latest non-empty feed page, used as the start time of the
     * next request.
     */
    private long lastTime = 0L;
    private boolean hasMore = true;
    /**
     * Server cursor for the next mix-list page. It is 0 for the first page and is replaced by each
     * successful response.
     */
    private int cursor = 0;
    private boolean canLoadMore = true;
    private int total;
    private boolean loading;
    private boolean initialized;
    private boolean loadingMore;

    private String feedId;
    private String category;
    private String channel;
    private FeedItem item;
    private ItemInfo config;
    private Map<String, Object> extras;

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void loadList() {
        // No request is made once the server has reported no more pages, or while a feed request
        // is still running.
        if (!hasMore) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        String source = firstPage ? "open" : "loadmore";
        CardLoader loader = CardLoader.getInstance();
        ResponseCallback2<FeedResponse> callback = new ResponseCallback2<FeedResponse>() {
            @Override
            public void onError(int code, String msg, @Nullable FeedResponse data) {
                // An error leaves firstPage, hasMore and lastTime unchanged, so the next call
                // retries with the same source and start time.
                loading = false;
                if (mView != null) {
                    mView.showFirstPage(code, null);
                }
            }

            @Override
            public void onSuccess(FeedResponse data) {
                firstPage = false;
                loading = false;
                // A null body is reported to the view as code -3 with no list.
                if (data == null) {
                    if (mView != null) {
                        mView.showFirstPage(-3, null);
                    }
                    return;
                }
                if (mView != null) {
                    mView.setTotal(data.getTotal());
                }
                // An empty page keeps the previous lastTime.
                if (!data.getItems().isEmpty()) {
                    FeedItem last = (FeedItem) data.getItems().get(data.getItems().size() - 1);
                    if (last != null) {
                        lastTime = last.getTimeMs();
                    }
                }
                hasMore = data.hasMore();
                if (mView != null) {
                    mView.setHasMore(hasMore);
                    mView.showFirstPage(0, data.getItems());
                }
            }
        };

        RequestConfig request = RequestConfig.create();
        request.setSource(source);
        request.setSubtitle(channel);
        request.setUrl(category);
        request.setName(feedId);
        request.setFullScreen(true);
        int extraFlags;
        // extraFlags comes from the item when one is set, otherwise from the config's size, and
        // otherwise is 0.
        if (item != null) {
            extraFlags = item.getExtraFlags();
        } else {
            extraFlags = config != null ? config.getSize() : 0;
        }
        request.setExtraFlags(extraFlags);
        // lastTime starts at 0 (no "after": the newest page) and is never sent below 0.
        request.setStartTime(Math.max(lastTime, 0L));
        loader.requestFeed(callback, request, extras);
    }

    @Override
    public void init() {
        // Only the first call changes anything; later calls return at once.
        if (initialized) {
            return;
        }
        initialized = true;
    }

    @Override
    public void loadMore() {
        // No mix-list request is made unless a view is attached.
        if (mView == null) {
            return;
        }
        if (canLoadMore == false) {
            return;
        }
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        CardLoader.getInstance().requestMixList(feedId, cursor, 20, new ResponseCallback2<MixResponse>() {
            @Override
            public void onError(int code, String msg, @Nullable MixResponse data) {
                loadingMore = false;
                if (mView != null) {
                    mView.showMore(code, null);
                }
                // After an error the mix list stays loadable, so the next loadMore retries from
                // the same cursor.
                canLoadMore = true;
            }

            @Override
            public void onSuccess(MixResponse data) {
                loadingMore = false;
                // The cursor and the has-more flag come from the response, so the next call
                // continues where this page ended.
                cursor = data.getCursor();
                total = data.getTotal();
                canLoadMore = data.hasMore();
                if (mView != null) {
                    mView.showMore(0, (List)data.getList());
                }
            }
        });
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public void setItem(FeedItem item) {
        this.item = item;
    }

    public void setConfig(ItemInfo config) {
        this.config = config;
    }

    @Override
    public void attachView(AuthorView authorView) {
        super.attachView(authorView);
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
