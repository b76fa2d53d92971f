/*
 * Renders a news row with a cover image and a duration label; NewsFeedAdapter uses it for long
 * videos in image mode 1. An extra-large font setting switches to a separate layout. The cover
 * prefers the item's cover url and falls back to the first cover image.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberFormatter;

import unnamed.CoverImage;
import unnamed.FeedItem;
import unnamed.FeedSettings;

class NewsVideoItem extends NewsItemHolder {

    public NewsVideoItem(FeedItem feed, boolean roundCornerStyle) {
        super(feed, roundCornerStyle);
    }

    @Override
    public int getViewType() {
        // Chooses the alternate layout only for the FONT_XL text style.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            return R.layout.ttdp_item_news_video_xl_font;
        }
        return R.layout.ttdp_item_news_video;
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        super.onBind(holder);
        if (data == null) {
            return;
        }

        FeedItem item = (FeedItem) data;
        holder.setText(R.id.ttdp_news_tv_video_duration,
                NumberFormatter.formatDuration(item.getVideoDuration()));

        String url = null;
        if (item.getCoverUrl() != null) {
            url = item.getCoverUrl();
        }
        // Used only when there is no cover url; with neither source, loadImage receives a null
        // url.
        if (url == null && item.getCoverImages() != null && !item.getCoverImages().isEmpty()) {
            url = ((CoverImage) item.getCoverImages().get(0)).getUrl();
        }
        DPRoundImageView imageView = (DPRoundImageView) holder.findView(R.id.ttdp_news_video_image);
        // The corner radius is taken from the feed setting getSummaryTextSize.
        imageView.setCornerRadius(FeedSettings.getInstance().getSummaryTextSize());
        // The load size is half the screen width by half the big-image height dimension; for
        // example a 1080 px screen gives 540 px.
        holder.loadImage(R.id.ttdp_news_video_image,
                url,
                DensityUtils.getScreenWidth(InnerManager.getContext()) / 2,
                InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2);
    }
}
