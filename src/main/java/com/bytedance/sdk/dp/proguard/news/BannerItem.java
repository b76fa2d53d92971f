/*
 * Binds the banner row of the news list: every bind hands the held banner list to the DPBanner
 * found in the row.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

/**
 * The banner row of the news list.
 */
class BannerItem extends BaseItem<BannerData> {
    BannerItem(BannerData data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_banner;
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        DPBanner banner = holder.findView(R.id.ttdp_news_banner);
        // Passes the list as held, with no null or empty check here, so those cases are left to
        // DPBanner.
        banner.setItems(data.banners);
    }
}
