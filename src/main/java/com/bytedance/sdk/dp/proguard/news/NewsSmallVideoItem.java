/*
 * Builds the short-video news row: after the shared binding it writes the formatted duration into
 * its label and loads the cover into the video image view.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.NumberFormatter;

import unnamed.FeedItem;

/**
 * A short video news row: the cover with the duration.
 */
class NewsSmallVideoItem extends NewsItemHolder {
    NewsSmallVideoItem(FeedItem data, boolean cardStyle) {
        super(data, cardStyle);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_video;
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        super.onBind(holder);
        if (data == null) {
            return;
        }
        holder.setText(R.id.ttdp_news_tv_video_duration, NumberFormatter.formatDuration(data.getVideoDuration()));
        // The cover is requested at half the screen width and half the big-image height in pixels;
        // on a 1080-pixel-wide screen that is a 540-pixel-wide request.
        holder.loadImage(R.id.ttdp_news_video_image, data.getCoverUrl(),
                DensityUtils.getScreenWidth(InnerManager.getContext()) / 2,
                InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2);
    }
}
