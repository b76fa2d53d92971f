/*
 * Builds the news row whose single cover picture sits on the right, with the same right-image
 * layout that live rows use; the shared holder binds first, then the cover is loaded at
 * small-image size.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;

import unnamed.FeedItem;

/**
 * A news row with one picture on the right.
 */
class NewsSingleImageItem extends NewsItemHolder {
    NewsSingleImageItem(FeedItem data, boolean cardStyle) {
        super(data, cardStyle);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_right_image;
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        super.onBind(holder);
        // Without a bound item there is no cover to request, so binding ends after the shared
        // part.
        if (data == null) {
            return;
        }
        holder.loadImage(R.id.ttdp_news_image, data.getCoverUrl(),
                InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width),
                InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_height));
    }
}
