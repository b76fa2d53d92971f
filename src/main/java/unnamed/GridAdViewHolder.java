/*
 * Fills grid cells whose item is a Placeholder2 with a native ad. getData inflates the ad cell
 * sized from the RecyclerView's width, so setRecyclerView must be called before it. convert looks
 * up the ad for the slot given to setAdSlot in AdManager, starts rendering it against the hosting
 * Activity, and moves the ad's view into the cell's frame. Render failures reach the listener
 * given to setAdListener.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.adapter2.CommonViewHolder;
import com.bytedance.sdk.dp.proguard.adapter2.ItemViewDelegate;

/**
 * 支持展示广告的 ViewHolder
 */
class GridAdViewHolder extends ItemViewDelegate {

    private GridAdapter.Listener adListener;
    protected RecyclerView recyclerView;
    private AdRequestParams adSlot;

    /**
     * 加载广告内容
     */
    private void loadAd(final CommonViewHolder holder, final NativeAd ad, final int position) {
        if (ad == null || holder == null) {
            return;
        }

        // The Activity is taken from the holder's root view context first, then from the
        // RecyclerView's context; if neither is an Activity, rendering is skipped.
        Activity activity = null;
        if (holder.getRootView() != null && holder.getRootView().getContext() instanceof Activity) {
            activity = (Activity) holder.getRootView().getContext();
        }

        if (activity == null && recyclerView != null && recyclerView.getContext() != null
                && recyclerView.getContext() instanceof Activity) {
            activity = (Activity) recyclerView.getContext();
        }

        if (activity == null) {
            return;
        }

        ad.renderInActivity(activity, new NativeAd.AdLoadCallback() {
            @Override
            public void onAdLoadStart() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFail(int code, String msg) {
                // Only the position is passed on; the first and third arguments are always null.
                if (adListener != null) {
                    adListener.onAdFailed(null, position, null);
                }
            }
        });
    }

    public void setAdListener(GridAdapter.Listener listener) {
        this.adListener = listener;
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, int position) {
        // 这里通过固定 ID 获取 ad frame
        FrameLayout rootView = (FrameLayout) holder.getView(R.id.ttdp_grid_item_ad_frame);
        // 根据 adSlot 读取广告数据，加载后设置给 frame
        NativeAd ad = AdManager.getInstance().findAd(adSlot);
        // With no ad for this slot, the frame keeps whatever it already holds.
        if (ad == null) {
            return;
        }
        // Nothing here waits for the render result: the ad view below is attached whether or not
        // rendering later fails.
        loadAd(holder, ad, position);
        // 获取广告 view 并添加到 frame
        View adView = ad.getAdView();
        if (adView != null) {
            // Clears the recycled frame so it holds just this one ad view.
            rootView.removeAllViews();
            // A View can have only one parent, so it is first detached from any earlier cell;
            // addView would throw otherwise.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            FrameLayout.LayoutParams params;
            // Existing width and height are copied into FrameLayout params; without params the ad
            // wraps its content.
            if (adView.getLayoutParams() == null) {
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
            } else {
                params = new FrameLayout.LayoutParams(adView.getLayoutParams());
            }
            params.gravity = Gravity.CENTER;
            rootView.addView(adView, params);
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setAdSlot(AdRequestParams adSlot) {
        this.adSlot = adSlot;
    }

    @Override
    public Object getData() {
        // Inflating against the RecyclerView gives the root real layout params, while attachToRoot
        // false returns the view unattached.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ttdp_item_grid_ad, recyclerView,
                false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            int width = recyclerView.getWidth();
            // Before layout the width is 0, so the XML size is kept rather than computing a
            // zero-sized cell.
            if (width > 0) {
                params.width = GridVideoAdapter.itemWidth(width);
                params.height = GridVideoAdapter.itemHeight(width);
            }
            view.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public boolean isForViewType(Object item, int pos) {
        return item instanceof Placeholder2;
    }
}
