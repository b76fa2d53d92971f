/*
 * Lays out and binds half-width grid cards for feed items in a RecyclerView. getData inflates a
 * card at half the list's width and records that width, which convert later uses to size the cover
 * image. convert then fills the cover, title, author, like count and avatar, and wires a long
 * press to the card listener. setRecyclerView must be called before getData, and getData must run
 * on a measured list before convert can resize covers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.adapter2.CommonViewHolder;
import com.bytedance.sdk.dp.proguard.adapter2.ItemViewDelegate;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberFormatter;

class VideoCardAdapter2 extends ItemViewDelegate {

    /**
     * Card width in pixels, recorded by getData; it stays 0 until the list has a measured width,
     * and in that case convert leaves the cover size alone.
     */
    private int itemWidth;
    private GridAdapter.DislikeListener listener;
    private RecyclerView recyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean isForViewType(Object data, int position) {
        return data instanceof FeedItem;
    }

    @Override
    public void convert(final CommonViewHolder holder, final Object data, final int position) {
        if (holder != null && data instanceof FeedItem) {
            final FeedItem item = ((FeedItem) data);
            // The cover source is the item's cover URL when present, else the first cover image's URL.
            // If both are missing it stays null.
            String desc = item.getCoverUrl();
            if (desc == null) {
                if (item.getCoverImages() != null && !item.getCoverImages().isEmpty()) {
                    desc = item.getCoverImages().get(0).getUrl();
                }
            }
            String author = null;
            String avatar = null;
            if (item.getAuthor() != null) {
                author = item.getAuthor().getTitle();
                avatar = item.getAuthor().getLabel();
            }
            ImageView cover = holder.getView(R.id.ttdp_grid_item_cover);
            // Cover height follows from the width via scaleHeight, so a 500 px card gets a 500 x
            // 605 cover.
            if (itemWidth > 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cover.getLayoutParams();
                params.width = itemWidth;
                params.height = scaleHeight(itemWidth);
                cover.setLayoutParams(params);
            }
            holder.setTag2(R.id.ttdp_grid_item_layout, item);
            // The cover is requested at half the screen size in each dimension, and the avatar
            // below at 16 dp square.
            holder.loadImage(R.id.ttdp_grid_item_cover, desc, DensityUtils.getScreenWidth(InnerManager.getContext()) / 2, DensityUtils.getScreenHeight(InnerManager.getContext()) / 2);
            holder.setText2(R.id.ttdp_grid_item_desc, item.getTitle());
            holder.setText2(R.id.ttdp_grid_item_author, author);
            holder.setText2(R.id.ttdp_grid_item_like, NumberFormatter.format(item.getLikeCount(), 2));
            holder.loadImage(R.id.ttdp_grid_item_avatar, avatar, DensityUtils.dp2px(16.0F), DensityUtils.dp2px(16.0F));
            holder.getView(R.id.ttdp_grid_item_layout).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The listener is given the anchor view rather than the pressed card, along
                    // with the bound position and item; returning true consumes the long press.
                    listener.onItemAction(holder.getView(R.id.ttdp_grid_item_anchor_view), position, item);
                    return true;
                }
            });
        }
    }

    public void setCardListener(GridAdapter.DislikeListener listener) {
        this.listener = listener;
    }

    public void onParamsChanged(DPWidgetGridParams dpWidgetGridParams, String key) {
    }

    @Override
    public Object getData() {
        View itemView = LayoutInflater.from(InnerManager.getContext()).inflate(R.layout.ttdp_item_grid_video_card, recyclerView, false);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            int width = recyclerView.getWidth();
            // A width of 0, as on a list not yet measured, keeps the inflated layout params and
            // leaves itemWidth unchanged.
            if (width > 0) {
                params.width = halve(width);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemWidth = params.width;
            }
            itemView.setLayoutParams(params);
        }
        return itemView;
    }

    /**
     * Integer division drops the remainder, so a 1081 px list gives 540 px cards.
     */
    public static int halve(int x) {
        return x / 2;
    }

    /**
     * Truncates toward zero after scaling, so 400 gives 484.
     */
    public static int scaleHeight(int x) {
        return (int) (x * 1.2108433F);
    }
}
