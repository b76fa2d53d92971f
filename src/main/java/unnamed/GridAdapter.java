/*
 * Builds the grid's list adapter from two item delegates, one for videos and one for ads. When the
 * params' card style is 2, the card video delegate and the card-style ad delegate are used;
 * otherwise the plain ones. The constructor hands the recycler view and dislike listener to each
 * delegate before registering them, then pushes grid params and the ad slot through configure,
 * which stays public so they can be set again later.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.proguard.adapter.DelegateAdapter;
import com.bytedance.sdk.dp.proguard.adapter2.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid's list: its videos (GridVideoAdapter, in the double feed VideoCardAdapter2) and its ad placeholders (GridAdViewHolder, in the
 * double feed GridAdCardAdapter). A video's close button (a card's long press) goes to the fragment's DislikeListener.
 */
class GridAdapter extends DelegateAdapter {
    private final GridVideoAdapter videoDelegate = new GridVideoAdapter();
    private final GridAdViewHolder adDelegate;
    private VideoCardAdapter2 cardDelegate;

    GridAdapter(Context context, DislikeListener listener, DPWidgetGridParams params, RecyclerView recyclerView,
                AdRequestParams adParams, String scene) {
        this.context = context;
        // A null params, or any style other than 2, picks the plain ad delegate; the same test
        // below decides the video delegate, so both switch together.
        adDelegate = params != null && params.mCardStyle == 2 ? new GridAdCardAdapter() : new GridAdViewHolder();
        videoDelegate.setRecyclerView(recyclerView);
        videoDelegate.setItemListener(listener);
        adDelegate.setRecyclerView(recyclerView);
        if (params != null && params.mCardStyle == 2) {
            cardDelegate = new VideoCardAdapter2();
            cardDelegate.setRecyclerView(recyclerView);
            cardDelegate.setCardListener(listener);
        }
        // cardDelegate has to be assigned before this call, because createDelegates picks it over
        // videoDelegate.
        setDelegates(createDelegates());
        configure(params, scene, adParams);
    }

    @Override
    protected List<ItemViewDelegate> createDelegates() {
        List<ItemViewDelegate> delegates = new ArrayList<>();
        // Exactly one video delegate is registered: the card one when it exists, otherwise the
        // plain one.
        delegates.add(cardDelegate != null ? cardDelegate : videoDelegate);
        delegates.add(adDelegate);
        return delegates;
    }

    public void configure(DPWidgetGridParams params, String scene, AdRequestParams adParams) {
        // videoDelegate receives the params in every style; cardDelegate is null outside card
        // style 2, hence the check.
        videoDelegate.setGridParams(params, scene);
        if (cardDelegate != null) {
            cardDelegate.onParamsChanged(params, scene);
        }
        adDelegate.setAdSlot(adParams);
    }

    /**
     * Called by the video delegates with the tapped view, its adapter position and its item.
     */
    public interface DislikeListener {
        void onItemAction(View view, int position, FeedItem item);
    }

    public interface Listener {
        void onAdFailed(View view, int position, NativeAd ad);
    }
}
