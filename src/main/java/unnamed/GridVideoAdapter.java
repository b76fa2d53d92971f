/*
 * Binds feed items into a two-column grid cell. isForViewType claims only FeedItem objects, and
 * getData inflates a cell sized from the RecyclerView's width. convert fills in the cover, text,
 * author avatar, like count and close button. The RecyclerView and item listener must be set
 * before use, because getData inflates against the RecyclerView and a close click calls the
 * listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.adapter2.CommonViewHolder;
import com.bytedance.sdk.dp.proguard.adapter2.ItemViewDelegate;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberFormatter;

class GridVideoAdapter extends ItemViewDelegate {

    private RecyclerView recyclerView;
    private GridAdapter.DislikeListener itemListener;

    /**
     * Height is the item width scaled by a fixed ratio and truncated. For a 1080 px RecyclerView
     * at density 3, the width 537 gives (int)(537 * 1.6149733) = 867.
     */
    public static int itemHeight(int recyclerViewWidth) {
        return (int) (itemWidth(recyclerViewWidth) * 1.6149733f);
    }

    /**
     * Half the RecyclerView width minus 1 dp leaves a gap between the two columns. Integer
     * division drops an odd pixel, so 1081 / 2 gives 540 before the subtraction.
     */
    public static int itemWidth(int recyclerViewWidth) {
        return recyclerViewWidth / 2 - DensityUtils.dp2px(1f);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setItemListener(GridAdapter.DislikeListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof FeedItem;
    }

    @Override
    public void convert(CommonViewHolder holder, Object object, int position) {
        if (holder != null && object instanceof FeedItem) {
            final FeedItem feedItem = (FeedItem) object;
            // The cover URL comes first. Only when it is null is the first cover image's URL used,
            // and with no images the variable stays null and goes to loadImage as it is.
            String title = feedItem.getCoverUrl();
            if (title == null) {
                if (feedItem.getCoverImages() != null && !feedItem.getCoverImages().isEmpty()) {
                    title = feedItem.getCoverImages().get(0).getUrl();
                }
            }
            String nickname = null;
            String avatarUrl = null;
            // Without an author, the nickname and avatar URL stay null and still go on to the
            // ellipsize and loadImage calls below.
            if (feedItem.getAuthor() != null) {
                nickname = feedItem.getAuthor().getTitle();
                avatarUrl = feedItem.getAuthor().getLabel();
            }
            holder.setTag2(R.id.ttdp_grid_item_layout, feedItem);
            holder.setVisible(R.id.ttdp_grid_item_cover, true);
            // The cover is requested at half the screen width and height, not at the cell size
            // computed in getData.
            holder.loadImage(R.id.ttdp_grid_item_cover, title, DensityUtils.getScreenWidth(InnerManager.getContext()) / 2, DensityUtils.getScreenHeight(InnerManager.getContext()) / 2);
            holder.setText2(R.id.ttdp_grid_item_desc, feedItem.getTitle());
            holder.setTextSize(R.id.ttdp_grid_item_desc, FeedSettings.getInstance().getItemSpacing());
            holder.setText2(R.id.ttdp_grid_item_author, NumberFormatter.ellipsize(nickname,12));
            holder.setTextSize(R.id.ttdp_grid_item_author, FeedSettings.getInstance().getSummaryTextStyle());
            // The like count goes through NumberFormatter.format with 2 as its second argument,
            // and a fixed suffix is appended to the result.
            holder.setText2(R.id.ttdp_grid_item_like, NumberFormatter.format(feedItem.getLikeCount(), 2) + "赞");
            holder.loadImage(R.id.ttdp_grid_item_avatar, avatarUrl, DensityUtils.dp2px(10f), DensityUtils.dp2px(10f));
            int viewDimen = DensityUtils.dp2px(20f);
            // The close view's touch area is widened by 20 dp before its click listener is set, so
            // taps just outside the icon also reach the listener.
            DensityUtils.expandTouchArea(holder.getView(R.id.ttdp_grid_item_close), viewDimen);
            holder.setOnClickListener2(R.id.ttdp_grid_item_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this cell was bound, not looked up again
                    // at click time.
                    itemListener.onItemAction(holder.getView(R.id.ttdp_grid_item_close), position, feedItem);
                }
            });
        }
    }

    @Override
    public Object getData() {
        View itemView = LayoutInflater.from(InnerManager.getContext()).inflate(R.layout.ttdp_item_grid_video, recyclerView, false);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams != null) {
            // Before layout the RecyclerView width is 0, so the inflated layout's own size is
            // kept, though the params are still set back on the view.
            int recyclerViewWidth = recyclerView.getWidth();
            if (recyclerViewWidth > 0) {
                layoutParams.width = itemWidth(recyclerViewWidth);
                layoutParams.height = itemHeight(recyclerViewWidth);
            }
            itemView.setLayoutParams(layoutParams);
        }
        return itemView;
    }

    public void setGridParams(DPWidgetGridParams gridParams, String groupTitle) {
    }
}
