/*
 * Binds the host's header view into the row's frame, moving that one view object into whichever
 * frame is bound.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import unnamed.FeedHeader;

/**
 * The host's own view pinned at the top of the recommended channel.
 */
class FeedHeaderHolder extends BaseItem<FeedHeader> {
    FeedHeaderHolder(FeedHeader data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_header;
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        FrameLayout frame = holder.findView(R.id.ttdp_news_header_frame);
        // Clears whatever the frame held before, including this same view from an earlier bind.
        frame.removeAllViews();
        // A view can have only one parent, so it is detached from any earlier frame first;
        // otherwise addView below would throw an IllegalStateException.
        if (data.getView().getParent() instanceof ViewGroup) {
            ((ViewGroup) data.getView().getParent()).removeView(data.getView());
        }
        frame.addView(data.getView());
    }
}
