/* Stand-in for the content SDK's BaseNativeData (not served): a feed item handed to a host as
   native data, in a category; enterDetail opens it. */
package com.bytedance.sdk.dp.host.core.bunative;

import com.bytedance.sdk.dp.IDPNativeData;

import unnamed.FeedItem;

public class BaseNativeData implements IDPNativeData {
    protected final FeedItem mFeed;
    protected final String mCategory;

    public BaseNativeData(FeedItem feed, String category) {
        mFeed = feed;
        mCategory = category;
    }

    public FeedItem getFeed() {
        return mFeed;
    }

    /** Opens the item's detail page; the kinds of native data that can be opened say how. */
    public void enterDetail() {
    }

    @Override
    public String getTitle() {
        return mFeed == null ? null : mFeed.getTitle();
    }

    @Override
    public String getCoverImageUrl() {
        return mFeed == null ? null : mFeed.getCoverUrl();
    }

    @Override
    public long getGroupId() {
        return mFeed == null ? 0 : mFeed.getGroupId();
    }
}
