/*
 * Feed row that shows a native ad inside a FrameLayout, loaded with the feed item's ad code id.
 * onViewCreated adds side margins in card style, and onBind applies the card background and
 * rounded outline, then calls loadAd. loadAd requests an ad only when none is held and renders
 * through renderAd. onRecycled destroys the ad and clears the holder, so the next bind loads a
 * fresh one. bindAdClick renders the ad in the hosting Activity and reports a render failure to
 * adapterCallback as an item click.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.List;

import unnamed.AdCallbacks;
import unnamed.AdManager;
import unnamed.AdRequest;
import unnamed.FeedItem;
import unnamed.NativeAd;

class NewsAdMixItem extends BaseNewsItem<FeedItem> {

    /**
     * The holder currently bound, or null after recycling; load callbacks compare against it to
     * detect a stale row.
     */
    private ItemViewHolder itemHolder;
    /**
     * Owned by this item: destroyed when replaced or recycled.
     */
    private NativeAd adObject;
    private boolean cardStyle;

    public NewsAdMixItem(FeedItem data, boolean cardStyle) {
        super(data);
        this.cardStyle = cardStyle;
    }

    private void renderAd() {
        // Renders only when the ad's group id matches the feed item's.
        if (data == null || adObject == null || adObject.getAdData().getGroupId() != data.getGroupId()) {
            return;
        }

        FrameLayout container = (FrameLayout) itemHolder.findView(R.id.ttdp_news_item_ad_frame_mix);
        bindAdClick(itemHolder, adObject);
        View view = adObject.getAdView();
        // A View can have only one parent, so a view that is already attached is left where it is
        // and the container is untouched.
        if (view != null && view.getParent() == null) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    private void loadAd(FeedItem data) {
        // The ad is loaded once per item, and later binds reuse it until onRecycled destroys it.
        if (adObject == null) {
            AdRequest task = AdRequest.create();
            task.setCodeId(data.getAdCodeId());
            task.setFeedItem(data);
            // Captured at request time. If the row was recycled or rebound before the load
            // returns, the new ad is destroyed instead of shown in the wrong row.
            final ItemViewHolder holder = itemHolder;
            AdManager.getInstance().loadAds(adRequest, task, new AdCallbacks.AdLoadCallback() {
                @Override
                public void onAdLoaded(List<NativeAd> ads) {
                    if (ads != null && !ads.isEmpty()) {
                        if (itemHolder != holder) {
                            ads.get(0).destroy();
                            return;
                        }
                        // Destroys a previously held ad, for example from an overlapping load,
                        // before keeping the first ad of this batch.
                        if (adObject != null) {
                            adObject.destroy();
                        }
                        adObject = ads.get(0);
                        renderAd();
                    }
                }

                @Override
                public void onAdError(int code, String message) {

                }
            });
        } else {
            renderAd();
        }
    }

    private void bindAdClick(ItemViewHolder holder, NativeAd ad) {
        if (ad == null || holder == null) {
            return;
        }
        Activity activity = null;
        // Only an Activity context is used; with any other context the ad is not rendered.
        if (holder.itemView.getContext() instanceof Activity) {
            activity = (Activity) holder.itemView.getContext();
        }
        if (activity != null) {
            ad.renderInActivity(activity, new NativeAd.AdLoadCallback() {
                @Override
                public void onAdLoadStart() {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFail(int code, String message) {
                    // A render failure becomes onItemClick with a null view and this item's data.
                    if (NewsAdMixItem.this.adapterCallback != null) {
                        NewsAdMixItem.this.adapterCallback.onItemClick(null, data);
                    }
                }
            });
        }
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_ad_mix;
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        itemHolder = holder;
        if (data == null) {
            return;
        }
        if (cardStyle) {
            holder.itemView.setBackgroundColor(InnerManager.getContext().getResources().getColor(R.color.ttdp_white_color));
            holder.itemView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Clips the card to a rectangle with a 15 dp corner radius.
                    outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()),
                            DensityUtils.dp2px(15.0F));
                }
            });
            holder.itemView.setClipToOutline(true);
        }
        loadAd(data);
    }

    @Override
    public void onViewCreated(View itemView) {
        if (cardStyle) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp != null) {
                // Assumes RecyclerView layout params and sets a 12 dp margin on each side.
                RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) lp;
                rlp.leftMargin = DensityUtils.dp2px(12.0F);
                rlp.rightMargin = DensityUtils.dp2px(12.0F);
                itemView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onRecycled(ItemViewHolder holder) {
        super.onRecycled(holder);
        itemHolder = null;
        if (adObject != null) {
            adObject.destroy();
            adObject = null;
        }
    }
}
