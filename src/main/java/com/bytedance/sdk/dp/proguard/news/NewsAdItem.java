/*
 * Loads one native ad per row and keeps it for rebinding until the row is recycled. onBind records
 * the holder it binds, and the load callback compares that field with the holder it captured. A
 * result that arrives after a rebind or recycle is therefore destroyed, or on error ignored,
 * instead of landing in another row's frame. onRecycled clears the holder and destroys the kept
 * ad, so the next bind loads a fresh one.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import unnamed.AdCallbacks;
import unnamed.AdManager;
import unnamed.AdRequest;
import unnamed.NativeAd;

/**
 * An ad row of the news list: loads an ad for the list's slot on bind and shows its view; the list
 * tells it when it comes into and leaves view.
 */
abstract class NewsAdItem<T> extends BaseNewsItem<T> {
    private NativeAd ad;
    private boolean exposed;
    private ItemViewHolder boundHolder;

    NewsAdItem(T data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_ad;
    }

    @Override
    public void onBind(final ItemViewHolder holder) {
        boundHolder = holder;
        final FrameLayout frame = holder.findView(R.id.ttdp_news_item_ad_frame);
        // An ad loaded earlier is shown again on rebind instead of being requested anew.
        if (ad != null) {
            show(frame);
            return;
        }
        AdManager.getInstance().loadAds(adRequest, AdRequest.create(), new AdCallbacks.AdLoadCallback() {
            @Override
            public void onAdLoaded(List<NativeAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    // The row was rebound or recycled since this request started, so the first ad
                    // is destroyed rather than shown.
                    if (boundHolder != holder) {
                        ads.get(0).destroy();
                        return;
                    }
                    ad = ads.get(0);
                    show(frame);
                }
            }

            @Override
            public void onAdError(int code, String msg) {
                if (boundHolder == holder) {
                    frame.removeAllViews();
                }
            }
        });
    }

    private void show(FrameLayout frame) {
        View view = ad.getAdView();
        frame.removeAllViews();
        // An ad view still attached elsewhere is not added, since a view can have only one parent;
        // the frame then stays empty.
        if (view != null && view.getParent() == null) {
            frame.addView(view);
        }
    }

    void onExposed() {
        exposed = true;
    }

    void onUnexposed() {
        exposed = false;
    }

    @Override
    public void onRecycled(ItemViewHolder holder) {
        super.onRecycled(holder);
        boundHolder = null;
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
