/*
 * A RecyclerView grid adapter for a user's favorite videos, on top of BaseListAdapter. The
 * constructor works out one cover size from the page size in profileParam, or from the screen
 * width, and createItemHolder applies that size to each inflated item. bindItemHolder loads the
 * first cover image at that size, shows the formatted like count, and opens DPDrawPlayActivity
 * with the whole list at the tapped position. Both the page param and the event params are passed
 * on to that activity.
 */
package com.bytedance.sdk.dp.proguard.favoritegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberFormatter;

import java.util.List;
import java.util.Map;

import unnamed.CoverImage;
import unnamed.FeedItem;

public class FavoriteVideoAdapter extends BaseListAdapter<FeedItem> {
    /**
     * While these stay 0, createItemHolder keeps the size that comes from the item layout.
     */
    private int coverWidth = 0;
    private int coverHeight = 0;

    private final DPWidgetUserProfileParam profileParam;
    private Map<String, Object> eventParams;

    public FavoriteVideoAdapter(DPHomePageViewModel model,
                                DPWidgetUserProfileParam profileParam, Map<String, Object> extra) {
        super(model, DPWidgetUserProfileParam.PageType.USER_FAVORITE_VIDEO_PAGE);
        this.profileParam = profileParam;
        this.eventParams = extra;
        // This must run after profileParam is assigned, because computeCoverSize reads its width
        // and height.
        computeCoverSize();
    }

    @Override
    protected void bindItemHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CoverViewHolder coverHolder = (CoverViewHolder) holder;
        FeedItem item = items.get(position);
        bindCover(coverHolder, item);
        ((CoverViewHolder) holder).cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not captured at bind time, so items added or
                // removed after binding still open the right entry.
                DPDrawPlayActivity.start(items, profileParam,
                        holder.getAdapterPosition(), model.getSourceId(), eventParams);
            }
        });
        coverHolder.likeCount.setText(NumberFormatter.format(item.getLikeCount(), 2));
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.ttdp_item_favaorite_video, parent, false);
        // The size is set only when both values are positive; otherwise the layout's own size is
        // used.
        if (coverWidth > 0 && coverHeight > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.width = coverWidth;
                params.height = coverHeight;
            } else {
                // A view with no layout params gets new ones with the computed size.
                params = new ViewGroup.LayoutParams(coverWidth, coverHeight);
            }
            view.setLayoutParams(params);
        }
        return new CoverViewHolder(view);
    }

    private static class CoverViewHolder extends RecyclerView.ViewHolder {
        private final ImageView cover;
        private final TextView likeCount;

        public CoverViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.ttdp_grid_item_cover);
            likeCount = itemView.findViewById(R.id.ttdp_like_count);
        }
    }

    private void bindCover(CoverViewHolder holder, FeedItem item) {
        Context context = holder.itemView.getContext();
        List<CoverImage> coverImages = item.getCoverImages();
        // With no cover image or an empty URL, the method returns before loading, and the cover
        // view stays empty.
        holder.cover.setImageDrawable(null);
        // A null or empty list returns here, after the drawable has already been cleared, so a
        // recycled holder never shows the previous item's cover.
        if (coverImages == null || coverImages.isEmpty()) {
            return;
        }
        // Only the first cover image is used; any others are ignored.
        CoverImage coverImage = coverImages.get(0);
        String coverUrl = coverImage.getUrl();
        if (TextUtils.isEmpty(coverUrl)) {
            return;
        }

        ImageRequest request = ImageLoader.with(context).load(coverUrl);
        request.tag("home_page");
        // RGB_565 stores 2 bytes per pixel and has no alpha, which halves bitmap memory compared
        // with ARGB_8888.
        request.config(Bitmap.Config.RGB_565);
        // Decoding at the cell size avoids keeping full-size bitmaps for grid thumbnails.
        request.resize(coverWidth, coverHeight);
        request.prepare();
        request.into(holder.cover);
    }

    // Three covers per row, each with a 124:165 width-to-height ratio.
    private void computeCoverSize() {
        int width = profileParam.mWidth;
        int height = profileParam.mHeight;
        // The page size is used only when both values are non-zero, even though only the width
        // feeds into the math.
        if (width != 0 && height != 0) {
            int gap = DensityUtils.dp2px(2.0f);
            // mWidth is in dp and is turned into pixels, minus a 2dp gap. At density 3, 360dp
            // gives 1080 - 6 = 1074px, so each cover is 358px wide and (int)(165 * 358 / 124) =
            // 476px tall.
            int pageWidth = DensityUtils.dp2px(width) - gap;
            int itemHeight = 165;
            float itemWidth = pageWidth * 1.0f / 3;
            coverWidth = (int) itemWidth;
            // The height comes from the float width before truncation, so rounding in the width
            // does not carry into the ratio.
            coverHeight = (int) (itemHeight * itemWidth / 124);
        } else {
            int gap = DensityUtils.dp2px(2.0f);
            int itemHeight = 165;
            // The screen width is already in pixels, so only the gap is converted before splitting
            // the width into three.
            float itemWidth = (DensityUtils.getScreenWidth(InnerManager.getContext()) - gap) * 1.0f / 3;
            coverWidth = (int) itemWidth;
            coverHeight = (int) (itemHeight * itemWidth / 124);
        }

    }
}
