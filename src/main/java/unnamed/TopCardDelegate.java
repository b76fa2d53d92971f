/*
 * Renders the ad slots of the video card list. getData makes an empty frame sized like a video
 * card. convert fills it with the ad that AdManager finds for adRequestParams and reports the
 * bound frame to the bind listener. All setters must be called before use: getData reads
 * recyclerView and cardParams, and convert reads the request params, recyclerView and the
 * listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.proguard.adapter2.CommonViewHolder;
import com.bytedance.sdk.dp.proguard.adapter2.ItemViewDelegate;

/**
 * An ad slot of the video card (Placeholder2), a card-sized frame that shows the slot's loaded ad.
 * A slot without an ad is handed to the bind listener with no view, which takes it out of the
 * card.
 */
class TopCardDelegate extends ItemViewDelegate {
    private RecyclerView recyclerView;
    private DPWidgetVideoCardParams cardParams;
    private int cardStyle;
    private VideoCardAdapter.OnCardBindListener bindListener;
    private AdRequestParams adRequestParams;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setCardParams(DPWidgetVideoCardParams cardParams) {
        this.cardParams = cardParams;
    }

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    public void setBindListener(VideoCardAdapter.OnCardBindListener bindListener) {
        this.bindListener = bindListener;
    }

    public void setAdRequestParams(AdRequestParams adRequestParams) {
        this.adRequestParams = adRequestParams;
    }

    @Override
    public Object getData() {
        // Width and height both derive from the card style and the configured card height, so the
        // ad frame matches the video cards beside it.
        FrameLayout frame = new FrameLayout(recyclerView.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(VideoCardHolder.computeCardWidth(cardStyle, cardParams.mCardHeight),
                VideoCardHolder.computeCardHeight(cardStyle, cardParams.mCardHeight)));
        return frame;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof Placeholder2;
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, final int position) {
        // The ad is looked up on every bind rather than held by the slot.
        NativeAd ad = AdManager.getInstance().findAd(adRequestParams);
        View adView = ad == null ? null : ad.getAdView();
        if (adView == null) {
            // the list may not change while it binds
            recyclerView.post(() -> bindListener.onBind(null, position));
            return;
        }
        FrameLayout frame = (FrameLayout) holder.getRootView();
        // Clears whatever ad a recycled frame held from an earlier bind.
        frame.removeAllViews();
        // An ad view still attached elsewhere is detached first, because a view that has a parent
        // cannot be added to another one.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        frame.addView(adView);
        bindListener.onBind(frame, position);
    }
}
