package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.adapter2.CommonViewHolder;
import com.bytedance.sdk.dp.proguard.adapter2.ItemViewDelegate;
import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * The video card's leading gap (HeaderItem): as wide as the offset the cards snap to, as high as
 * a card of the style.
 */
class CoverCardDelegate extends ItemViewDelegate {
    private int cardStyle;

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    @Override
    public Object getData() {
        View view = new View(InnerManager.getContext());
        int width = (int) InnerManager.getContext().getResources().getDimension(R.dimen.ttdp_video_card_item_offset);
        view.setLayoutParams(new RecyclerView.LayoutParams(width, VideoCardHolder.computeCardHeight(cardStyle, 0)));
        return view;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof HeaderItem;
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, int position) {
    }
}
