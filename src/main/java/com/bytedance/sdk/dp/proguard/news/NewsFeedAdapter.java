/*
 * Builds news feed rows through an ItemResolver that maps each data object to a row type by its
 * class and, for FeedItem, by its flags and image mode. Every resolved BaseNewsItem receives the
 * unit id, widget params, callback and ad request. The adapter can also flip the like or dislike
 * flag of a held FeedItem found by group id.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.proguard.adapter3.ItemAdapter;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemResolver;

import unnamed.AdRequestParams;
import unnamed.FeedHeader;
import unnamed.FeedItem;
import unnamed.Placeholder2;

public class NewsFeedAdapter extends ItemAdapter {
    public NewsFeedAdapter(final Context context,
                           final AdapterCallback callback,
                           final AdRequestParams task,
                           final DPWidgetNewsParams params,
                           final String unitId) {
        super(new ItemResolver() {
            @Override
            public @Nullable
            BaseItem<?> resolve(@Nullable Object data) {
                // Stays null when no branch matches, for example a FeedItem that is not large
                // image, group image, video or live.
                BaseItem<?> item = null;
                if (data instanceof FeedHeader) {
                    // Returns at once, so headers skip the BaseNewsItem wiring below.
                    return new FeedHeaderHolder((FeedHeader) data);
                } else if (data instanceof FeedItem) {
                    FeedItem feed = (FeedItem) data;
                    // The large-image test runs first, so a large-image FeedItem becomes an ad mix
                    // row even if it is also a video.
                    if (feed.isLargeImageMode()) {
                        item = new NewsAdMixItem(feed, params.mRoundCornerStyle);
                    } else if (feed.isGroupImage()) {
                        item = new NewsGroupImageItem(feed, params.mRoundCornerStyle);
                    } else if (feed.isVideo()) {
                        // Long videos map mode 1 to NewsVideoItem and mode 3 to three images.
                        // Short videos map 1 to single image, 3 to small video and 2 to left
                        // image. Any other mode gets a row with no image, so a short video in mode
                        // 3 becomes NewsSmallVideoItem.
                        if (feed.isLongVideo()) {
                            if (feed.getImageMode() == 1) {
                                item = new NewsVideoItem(feed, params.mRoundCornerStyle);
                            } else if (feed.getImageMode() == 3) {
                                item = new NewsThreeImageItem(feed, params.mRoundCornerStyle);
                            } else {
                                item = new NoImageNewsHolder(feed, params.mRoundCornerStyle);
                            }
                        } else {
                            if (feed.getImageMode() == 1) {
                                item = new NewsSingleImageItem(feed, params.mRoundCornerStyle);
                            } else if (feed.getImageMode() == 3) {
                                item = new NewsSmallVideoItem(feed, params.mRoundCornerStyle);
                            } else if (feed.getImageMode() == 2) {
                                item = new NewsLeftImageItem(feed, params.mRoundCornerStyle);
                            } else {
                                item = new NoImageNewsHolder(feed, params.mRoundCornerStyle);
                            }
                        }
                    } else if (feed.isLive()) {
                        item = new NewsLiveItem(feed);
                    }
                } else if (data instanceof Placeholder2) {
                    item = new NewsPlaceholderItem((Placeholder2) data, params.mRoundCornerStyle);
                } else if (data instanceof BannerData) {
                    item = new BannerItem((BannerData) data);
                }

                // Only BaseNewsItem rows get the unit id, params, callback and ad request; the
                // header and banner rows built here do not pass through this block.
                if (item instanceof BaseNewsItem) {
                    BaseNewsItem newsItem = (BaseNewsItem) item;
                    newsItem.bindAd(unitId);
                    newsItem.setParams(params);
                    newsItem.setPresenter(callback);
                    newsItem.setAdRequest(task);
                }

                return item;
            }
        });
    }

    /**
     * Linear scan returning the first FeedItem with that group id, or null.
     */
    private FeedItem findItemById(long id) {
        if (getMutableItems() != null) {
            for (Object mData : getMutableItems()) {
                if (mData instanceof FeedItem) {
                    FeedItem mFeed = (FeedItem) mData;
                    if (mFeed.getGroupId() == id) {
                        return mFeed;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Ids of 0 or less are ignored. Only the model changes here; this method does not rebind
     * visible rows.
     */
    public void setItemLiked(long id, boolean liked) {
        if (id > 0 && getMutableItems() != null) {
            FeedItem feed = findItemById(id);
            if (feed != null) {
                feed.setLike(liked);
            }
        }
    }

    public void setItemDisliked(long id, boolean disliked) {
        if (id > 0 && getMutableItems() != null) {
            FeedItem feed = findItemById(id);
            if (feed != null) {
                feed.setDisliked(disliked);
            }
        }
    }

    /**
     * Implemented by the hosting screen; NewsAdMixItem calls onItemClick when an ad fails to
     * render.
     */
    public interface AdapterCallback {

        boolean isActive();

        Activity getActivity();

        void onItemClick(View view, Object data);

        void onVideoEvent(FeedItem data, long position, long duration);
    }
}
