/*
 * Builds the news row that shows up to three cover pictures under its title, filling three fixed
 * image views in order from the item's cover image list.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;

import unnamed.FeedItem;

/**
 * A news row with three pictures below the title.
 */
class NewsThreeImageItem extends NewsItemHolder {
    NewsThreeImageItem(FeedItem data, boolean cardStyle) {
        super(data, cardStyle);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_three_image;
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        super.onBind(holder);
        if (data == null) {
            return;
        }
        int[] ids = {R.id.ttdp_news_image1, R.id.ttdp_news_image2, R.id.ttdp_news_image3};
        for (int i = 0; i < ids.length; i++) {
            // Slots past the end of the list get a null URL, so with two cover images the third
            // view still gets a loadImage call, with null, rather than being skipped; a longer
            // list uses only its first three.
            String url = i < data.getCoverImages().size() ? data.getCoverImages().get(i).getUrl() : null;
            holder.loadImage(ids[i], url,
                    InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width),
                    InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_height));
        }
    }
}
