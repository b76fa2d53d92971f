/*
 * Supplies placeholder views for EmptyItem entries in a video-card list, sized from the card style
 * and the configured card height. setRecyclerView, setCardParams and setCardStyle must be called
 * before getData, which inflates the view against the RecyclerView and reads cardParams. The
 * static width and height helpers call each other, but only along paths that end.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.adapter2.CommonViewHolder;
import com.bytedance.sdk.dp.proguard.adapter2.ItemViewDelegate;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

class EmptyCardItemDelegate extends ItemViewDelegate {

    private RecyclerView recyclerView;
    private DPWidgetVideoCardParams cardParams;
    private int cardStyle;

    /**
     * Style 3 with a positive height derives the width from the height, divided by 1.3562753.
     * Otherwise the width is the screen width divided by 2.586207 for style 2, or by 1.5182186 for
     * other styles. For example, on a 1080-pixel screen, style 2 gives 417 and style 1 gives 711.
     */
    public static int getCardWidth(int videoCardStyle, int height){
        float scaleW = videoCardStyle == 2
                ? 2.586207F
                : 1.5182186F;
        int cardWidth = (int) ((videoCardStyle == 3 && height > 0)
                ? getCardHeight(videoCardStyle, height) / 1.3562753f
                : DensityUtils.getScreenWidth(InnerManager.getContext()) / scaleW);
        return cardWidth;
    }

    public static int getCardHeight(int videoCardStyle, int height){
        // Style 3 with a positive height converts the height from dp and does not recurse.
        // Otherwise the height is the width times 1.3562753, so a width of 417 gives 565 and a
        // width of 711 gives 964.
        int cardHeight = videoCardStyle == 3 && height > 0
                ? DensityUtils.dp2px(height)
                : (int)(getCardWidth(videoCardStyle, height) * 1.3562753f);
        return cardHeight;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setCardParams(DPWidgetVideoCardParams cardParams) {
        this.cardParams = cardParams;
    }

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    @Override
    public void convert(CommonViewHolder holder, Object data, int position) {

    }

    @Override
    public Object getData() {
        // Inflating against the RecyclerView without attaching lets the view receive the parent's
        // layout params. The null check covers a layout that yields none, in which case the view
        // keeps its own size.
        View view = LayoutInflater.from(InnerManager.getContext()).inflate(R.layout.ttdp_video_card_empty_item,
                recyclerView,
                false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(layoutParams != null){
            // cardParams must be non-null here. mCardHeight is treated as dp only in style 3.
            layoutParams.width = getCardWidth(cardStyle, cardParams.mCardHeight);
            layoutParams.height = getCardHeight(cardStyle, cardParams.mCardHeight);
            view.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public boolean isForViewType(Object data, int position) {
        // Any object that is not an EmptyItem is left to other delegates.
        return data instanceof EmptyItem;
    }

}
