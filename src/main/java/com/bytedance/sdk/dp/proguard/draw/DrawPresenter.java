/*
 * Two request paths share one set of state flags. The request method builds a RequestConfig for
 * CardLoader. The requestMix method pages a list by liveRoomId and a numeric cursor. Both set
 * loading before the call and clear it in either callback, so refreshData, loadMore and
 * loadNextMix ignore calls made while any request is in flight, and hasMore from the latest
 * success gates further page loads. The setters only store values that are read when a request is
 * built, so they must run before the first load. Callbacks update state even when the view is
 * detached, but skip the view calls.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdRequestParams;
import unnamed.CardLoader;
import unnamed.FeedItem;
import unnamed.FeedResponse;
import unnamed.RequestConfig;
import unnamed.ResponseCallback2;

/**
 * Loads the draw feed for DrawFragment: feed pages of the channel (open, refresh, load more after
 * the last item's time), or for mix feeds (types 19 and 20) the pages of one mix by cursor. Results
 * go to the view's onRefreshResult / onMixResult; failures pass the error code with no list.
 */
public class DrawPresenter extends BasePresenter<PageAdapterHost> {
    /**
     * Sent as the maximum count for feed pages and as the page size for mix pages.
     */
    private static final int PAGE_SIZE = 20;
    private DPWidgetDrawParams drawParams;
    private AdRequestParams primaryAd;
    private AdRequestParams bannerAd;
    private AdRequestParams secondaryAd;
    private AdRequestParams tertiaryAd;
    private int feedType;
    private String source;
    private String channelKey;
    private String pageKey;
    private int offset;
    private Map<String, Object> extras;
    private long groupId;
    private long liveStartTime;
    private long liveRoomId;
    private int liveSource;
    private FeedItem anchor;
    /**
     * Becomes true after the first successful feed page and is never cleared, so every later
     * refreshData sends "refresh" instead of "open".
     */
    private boolean opened;
    private boolean loading;
    private boolean loadingMore;
    /**
     * Starts true so the first loadMore is not blocked. Each successful feed or mix response
     * overwrites it.
     */
    private boolean hasMore = true;
    /**
     * Stays "" until a successful feed response carries a request id, and returns to "" when a
     * later response has none.
     */
    private String loadedOffset = "";
    /**
     * Decimal count of mix items fetched so far, used as the next cursor. For example, pages of 20
     * and then 15 items leave it at "35".
     */
    private String mixCursor = "0";

    public void setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
    }

    public void setLoaders(AdRequestParams primary, AdRequestParams banner, AdRequestParams secondary, AdRequestParams tertiary) {
        primaryAd = primary;
        bannerAd = banner;
        secondaryAd = secondary;
        tertiaryAd = tertiary;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    /** The feed channel (category) pages are requested from. */
    public void setSource(String source) {
        this.source = source;
    }

    /** The host's scene. */
    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setLiveStartTime(long liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    /** For mix feeds: the mix whose pages are loaded. */
    public void setLiveRoomId(long liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setLiveSource(int liveSource) {
        this.liveSource = liveSource;
    }

    public void setAnchor(@Nullable FeedItem anchor) {
        this.anchor = anchor;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Mix feeds can be pulled to load them afresh. */
    public boolean canRefresh() {
        // Returns false while any feed or mix request is running, whatever its kind.
        return !loading;
    }

    /** The request id of the last page, naming the load that replaced the cache. */
    public String getLoadedOffset() {
        return loadedOffset;
    }

    /** The items as the pager shows them. */
    public List prepareItems(List<FeedItem> items) {
        // A null list gives a new empty list. Otherwise the items are copied into a new list, so
        // later changes by the pager do not touch the response's list.
        return items == null ? new ArrayList<>() : new ArrayList<Object>(items);
    }

    /** Shows the given items first, then loads the feed after them. */
    public void loadWithItems(List<FeedItem> items) {
        if (mView != null) {
            mView.onRefreshResult(0, true, false, prepareItems(items));
        }
        // The view gets the given items first, so the following page starts after the last item
        // time the view reports. The loadMore call returns silently if a request is already
        // running or hasMore is false.
        loadMore(false);
    }

    public void refreshFromEvent() {
        refreshData(false);
    }

    public void refreshWithGroupId(long groupId) {
        this.groupId = groupId;
        refreshData(false);
    }

    public void refreshData(boolean fromBack) {
        // Skipped while any request, feed or mix, is in flight. The fromBack flag is not read.
        if (loading) {
            return;
        }
        request(opened ? "refresh" : "open", true);
    }

    public void loadMore(boolean auto) {
        if (loading || !hasMore) {
            return;
        }
        request("loadmore", false);
    }

    private void request(String action, final boolean refresh) {
        loading = true;
        // True only for load-more requests, which lets isLoadingMore tell paging apart from a
        // refresh.
        loadingMore = !refresh;
        RequestConfig config = RequestConfig.create();
        config.setUrl(source);
        config.setSource(action);
        config.setSubtitle(channelKey);
        config.setMaxCount(PAGE_SIZE);
        // The group id is sent only on open or refresh, and only when it is positive.
        if (refresh && groupId > 0) {
            config.setName(String.valueOf(groupId));
        }
        // Later pages continue from the view's last item time. With no view attached, no start
        // time is set.
        if (!refresh && mView != null) {
            config.setStartTime(mView.getLastItemTime());
        }
        CardLoader.getInstance().load(new ResponseCallback2<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                loading = false;
                loadingMore = false;
                opened = true;
                hasMore = response.hasMore();
                loadedOffset = TextUtils.isEmpty(response.getRequestId()) ? "" : response.getRequestId();
                List<FeedItem> items = response.getItems();
                // Each successful page is stored in CachedVideoPool before the view is updated,
                // even when no view is attached.
                CachedVideoPool.getInstance().saveItems(items);
                if (mView != null) {
                    mView.setLoading(false);
                    mView.setLoadMoreEnabled(hasMore);
                    mView.onRefreshResult(0, refresh, false, prepareItems(items));
                }
            }

            @Override
            public void onError(int code, String msg, @Nullable FeedResponse response) {
                loading = false;
                loadingMore = false;
                if (mView != null) {
                    mView.setLoading(false);
                    // A zero error code becomes -1, so the view never sees the success code 0
                    // together with a null list.
                    mView.onRefreshResult(code == 0 ? -1 : code, refresh, false, null);
                }
            }
        }, config, extras);
    }

    /** Mix feeds: loads the mix again from its first page. */
    public void retry() {
        refreshMix();
    }

    public void refreshMix() {
        // Resetting the cursor makes the request start from the first page. The refresh path of
        // requestMix is not gated by loading or hasMore.
        mixCursor = "0";
        requestMix(true);
    }

    public void loadNextMix() {
        // Uses the same gate as loadMore and shares the loading flag, so a running feed request
        // also blocks this call.
        if (loading || !hasMore) {
            return;
        }
        requestMix(false);
    }

    private void requestMix(final boolean refresh) {
        loading = true;
        loadingMore = !refresh;
        CardLoader.getInstance().requestMixList(liveRoomId, mixCursor, PAGE_SIZE, new ResponseCallback2<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                loading = false;
                loadingMore = false;
                hasMore = response.hasMore();
                List<FeedItem> items = response.getItems();
                // Advances the cursor by the number of items received. For example, "20" plus 20
                // items gives "40", while an empty page leaves it unchanged.
                mixCursor = String.valueOf(Long.parseLong(mixCursor) + items.size());
                if (mView != null) {
                    mView.setLoadMoreEnabled(hasMore);
                    // The third argument is true only for later pages and false on a refresh.
                    mView.onMixResult(0, refresh, !refresh, prepareItems(items));
                }
            }

            @Override
            public void onError(int code, String msg, @Nullable FeedResponse response) {
                loading = false;
                loadingMore = false;
                if (mView != null) {
                    // As in the feed path, a zero error code is reported to the view as -1.
                    mView.onMixResult(code == 0 ? -1 : code, refresh, false, null);
                }
            }
        });
    }
}
