package com.bytedance.sdk.dp.proguard.news;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.act.DPBrowserActivity;
import com.bytedance.sdk.dp.proguard.item.BaseItem;

import unnamed.AdRequestParams;
import unnamed.FeedItem;
import unnamed.UrlParams;

/**
 * A row of the news list: knows the list's params, its channel, the adapter callback for dislikes and
 * the ad slot of the list.
 */
abstract class BaseNewsItem<T> extends BaseItem<T> {
    protected DPWidgetNewsParams mParams;
    protected String mCategory;
    protected NewsFeedAdapter.AdapterCallback adapterCallback;
    protected AdRequestParams adRequest;

    BaseNewsItem(T data) {
        super(data);
    }

    /** The channel the row is shown in. */
    public void bindAd(String category) {
        mCategory = category;
    }

    public void setParams(DPWidgetNewsParams params) {
        mParams = params;
    }

    public void setPresenter(NewsFeedAdapter.AdapterCallback callback) {
        adapterCallback = callback;
    }

    public void setAdRequest(AdRequestParams request) {
        adRequest = request;
    }

    /** Re-reads the counters shown on the row. */
    public void refreshCounts(int position) {
    }

    /** Opens an item that links out to a page. */
    static void openLinkItem(DPWidgetNewsParams params, FeedItem item) {
        if (item != null && !TextUtils.isEmpty(item.getShareUrl())) {
            DPBrowserActivity.open(item.getShareUrl());
        }
    }

    /** Opens an article of the channel. */
    static void openItemDetail(String category, DPWidgetNewsParams params, FeedItem item) {
        if (item != null && !TextUtils.isEmpty(item.getShareUrl())) {
            DPBrowserActivity.open(UrlParams.appendCommonParams(item.getShareUrl()));
        }
    }
}
