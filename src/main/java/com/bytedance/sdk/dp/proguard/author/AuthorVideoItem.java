/*
 * List cell that shows one feed item in a three-column author video grid, with its formatted like
 * count and its cover image.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.NumberFormatter;

import unnamed.CoverImage;
import unnamed.FeedItem;

class AuthorVideoItem extends BaseItem<FeedItem> {

    private RecyclerView recyclerView;

    public AuthorVideoItem(FeedItem item, RecyclerView rv) {
        super(item);
        recyclerView = rv;
    }

    @Override
    public void onViewCreated(View view) {
        // Each cell is one third of the list's width and 165/125 of that in height. For a 1080 px
        // list, size is 360 and the height is 59400 / 125 = 475 px.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            int w = recyclerView.getWidth();
            int size = (w / 3);
            layoutParams.height = (size * 165) / 125;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_author2_video;
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        String like = NumberFormatter.format(data.getLikeCount(), 2);
        holder.setText(R.id.ttdp_item_author2_like, like);

        // When the item has no direct cover URL, the URL of the first cover image is used instead;
        // if there are no cover images, coverUrl stays null.
        String coverUrl = data.getCoverUrl();
        if (coverUrl == null) {
            if (data.getCoverImages() != null && !data.getCoverImages().isEmpty()) {
                coverUrl = ((CoverImage) data.getCoverImages().get(0)).getUrl();
            }
        }

        int w = recyclerView.getWidth();
        int size = (w / 3);
        int h = (size * 165) / 125;
        // The image is requested at half the cell size, which is 180 by 237 px in the 1080 px
        // example.
        holder.loadImage(R.id.ttdp_item_author2_cover, coverUrl, size / 2, h / 2);
    }
}
