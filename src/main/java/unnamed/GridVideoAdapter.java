package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.adapter2.a;
import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * Each item takes just under half the RecyclerView width, so two columns fit.
 */
class GridVideoAdapter extends com.bytedance.sdk.dp.proguard.ar.u1634 {

    private RecyclerView recyclerView;
    private GridListAdapter.OnCloseClickListener itemListener;

    /**
     * The height is the width times 1.6149733, cast down to int. For example, if the subtracted
     * amount is 2 and the RecyclerView is 1080 wide, the width is 538 and the height is 868.
     */
    public static int itemHeight(int recyclerViewWidth) {
        return (int) (itemWidth(recyclerViewWidth) * 1.6149733f);
    }

    public static int itemWidth(int recyclerViewWidth) {
        return recyclerViewWidth / 2 - com.bytedance.sdk.dp.utils.u169a.ᘴ(1f);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setItemListener(GridListAdapter.OnCloseClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public boolean ₤(Object item, int position) {
        return item instanceof FeedItem;
    }

    @Override
    public void න(a holder, Object object, int position) {
        if (holder != null && object instanceof FeedItem) {
            final FeedItem feedItem = (FeedItem) object;
            // The cover uses the card group title when one exists. Otherwise it falls back to the
            // first cover's URL, and stays null if there are no covers.
            String title = feedItem.getCardGroup() == null ? null : feedItem.getCardGroup().getTitle();
            if (title == null) {
                if (feedItem.getCovers() != null && !feedItem.getCovers().isEmpty()) {
                    title = feedItem.getCovers().get(0).getUrl();
                }
            }
            String nickname = null;
            String avatarUrl = null;
            if (feedItem.getAuthor() != null) {
                nickname = feedItem.getAuthor().getName();
                avatarUrl = feedItem.getAuthor().getAvatarUrl();
            }
            holder.ᆾ(R.id.ttdp_grid_item_layout, feedItem);
            holder.ᑀ(R.id.ttdp_grid_item_cover, true);
            holder.ࢽ(R.id.ttdp_grid_item_cover, title, com.bytedance.sdk.dp.utils.u169a.න(InnerManager.getContext()) / 2, com.bytedance.sdk.dp.utils.u169a.ᑀ(InnerManager.getContext()) / 2);
            holder.ࢹ(R.id.ttdp_grid_item_desc, feedItem.getDesc());
            holder.₤(R.id.ttdp_grid_item_desc, FeedSettings.getInstance().getItemSpacing());
            holder.ࢹ(R.id.ttdp_grid_item_author, com.bytedance.sdk.dp.utils.u1455.ࢽ(nickname,12));
            holder.₤(R.id.ttdp_grid_item_author, FeedSettings.getInstance().getSummaryTextStyle());
            holder.ࢹ(R.id.ttdp_grid_item_like, com.bytedance.sdk.dp.utils.u1455.₤(feedItem.getDiggCount(), 2) + "赞");
            holder.ࢽ(R.id.ttdp_grid_item_avatar, avatarUrl, com.bytedance.sdk.dp.utils.u169a.ᘴ(10f), com.bytedance.sdk.dp.utils.u169a.ᘴ(10f));
            int viewDimen = com.bytedance.sdk.dp.utils.u169a.ᘴ(20f);
            com.bytedance.sdk.dp.utils.u169a.ਞ(holder.න(R.id.ttdp_grid_item_close), viewDimen);
            holder.ओ(R.id.ttdp_grid_item_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // itemListener must be set before any close click. The position is the one
                    // captured at bind time.
                    itemListener.onCloseClick(holder.න(R.id.ttdp_grid_item_close), position, feedItem);
                }
            });
        }
    }

    @Override
    public Object ᘴ() {
        // Inflating against the RecyclerView without attaching it gives layout params that match
        // the parent.
        View itemView = LayoutInflater.from(InnerManager.getContext()).inflate(R.layout.ttdp_item_grid_video, recyclerView, false);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams != null) {
            int recyclerViewWidth = recyclerView.getWidth();
            // Before layout the width is 0, so the sizes from the item layout are kept.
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
