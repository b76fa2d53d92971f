/*
 * Text-only news row that reuses NewsItemHolder's binding and click handling unchanged. It chooses
 * the XL-font layout when the article list font style is FONT_XL and the standard no-image layout
 * otherwise.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import unnamed.FeedItem;

class NoImageNewsHolder extends NewsItemHolder {

    public NoImageNewsHolder(FeedItem data, boolean isCardStyle) {
        super(data, isCardStyle);
    }

    @Override
    public int getViewType() {
        // The view type is the layout id itself, so XL and standard rows get distinct types.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            return R.layout.ttdp_item_news_no_image_xl_font;
        }

        return R.layout.ttdp_item_news_no_image;
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        super.onBind(holder);
    }
}
