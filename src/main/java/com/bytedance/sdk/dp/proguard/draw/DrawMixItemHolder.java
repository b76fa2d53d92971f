/*
 * Binds one entry of a mix list: an episode title, duration, like count and cover image, with a
 * highlight background when selected. Items that are not part of a mix are left unbound. The
 * highlight flag must be set before onBind, because it is only read there.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberFormatter;

import unnamed.CoverImage;
import unnamed.FeedItem;

public class DrawMixItemHolder extends BaseItem<FeedItem> {
    public DrawMixItemHolder(@NonNull FeedItem data) {
        super(data);
    }

    private boolean highlighted;

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_draw_mix_dialog_item_view;
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        if (!data.isMix()) {
            return;
        }
        // For episode 3 in category Drama this gives "第3集 | Drama", where the bar sits at index 4.
        String title = "第" + data.getMix().getEpisodeNumber() + "集 | " + data.getCategory();
        SpannableString string = new SpannableString(title);
        // Dims the separator
        string.setSpan(new ForegroundColorSpan(Color.argb(127, 255, 255, 255)), title.indexOf("|"), title.indexOf("|") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView text = (TextView) holder.findView(R.id.ttdp_video_title);
        text.setText(string);
        holder.setText(R.id.ttdp_video_duration, NumberFormatter.formatDuration(data.getVideoDuration()));
        if (data.getAuthor() != null) {
            // The like count is set only when the item has an author.
            holder.setText(R.id.ttdp_video_like_count, NumberFormatter.format(data.getLikeCount(), 2));
        }

        String url;
        if (data.getCoverUrl() != null) {
            url = data.getCoverUrl();
        } else {
            url = null;
        }

        // Falls back to the first cover image
        if (url == null && data.getCoverImages() != null && !data.getCoverImages().isEmpty())
            url = ((CoverImage) data.getCoverImages().get(0)).getUrl();

        DPRoundImageView image = (DPRoundImageView) holder.findView(R.id.ttdp_video_cover);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setCornerRadius(2);

        ImageRequest loader = ImageLoader.with(InnerManager.getContext()).load(url);
        loader.tag("draw_video");
        // RGB_565 stores two bytes per pixel instead of four and has no alpha; the disk cache is
        // skipped for these covers.
        loader.config(Bitmap.Config.RGB_565);
        loader.disableAnimation();
        loader.disableDiskCache();
        loader.into(image);

        // Both branches set a color, so a reused view never keeps the previous item's highlight.
        // 0x0FFFFFFF is a faint white tint and 0xFF1A1B20 is an opaque dark fill.
        if (highlighted) {
            holder.findView(R.id.ttdp_draw_mix_item_layout).setBackgroundColor(0x0FFFFFFF);
        } else {
            holder.findView(R.id.ttdp_draw_mix_item_layout).setBackgroundColor(0xFF1A1B20);
        }

    }
}
