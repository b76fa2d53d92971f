/*
 * Base class for news list rows that bind a FeedItem into an ItemViewHolder, with colors and sizes
 * taken from FeedSettings. onBind keeps the holder and tags its view with the item. isItemStale
 * uses that tag so refreshCounts only rewrites the comment count while the view still shows this
 * item. onClick opens the link or the detail page, reports the item to the host listener, and
 * marks the item read and liked. onBind checks the same two flags to choose the title color, so a
 * clicked row stays dimmed after it is rebound.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberFormatter;

import java.util.HashMap;
import java.util.Map;

import unnamed.FeedItem;
import unnamed.LikeCache;
import unnamed.FeedSettings;

abstract class NewsItemHolder extends BaseNewsItem<FeedItem> {


    /**
     * When true, rows get 12 dp side margins in onViewCreated and a card background in onBind.
     */
    protected boolean isCardStyle = false;
    /**
     * Assigned on every onBind; refreshCounts and isItemStale work against this holder, so onBind
     * has to run before either of them.
     */
    private ItemViewHolder viewHolder;
    public NewsItemHolder(FeedItem data, boolean isCardStyle) {
        super(data);
        this.isCardStyle = isCardStyle;
    }

    @Override
    public void refreshCounts(int position) {
        super.refreshCounts(position);
        // Stops when the view has been rebound to another item or this item is recycled, so a late
        // count update never lands on a different row.
        if (isItemStale()) {
            return;
        }
        viewHolder.setText(R.id.ttdp_news_comment_count, data.getCommentCount() + "");
        viewHolder.setTextSize(R.id.ttdp_news_comment_count, FeedSettings.getInstance().getCommentTextSize());
        viewHolder.setTextColor(R.id.ttdp_news_comment_count,
                Color.parseColor(FeedSettings.getInstance().getHintTextColor()));
    }

    // True unless the holder's view is still bound to this item
    public boolean isItemStale() {
        Object tag = viewHolder.getTag(R.id.ttdp_news_item_view_layout);
        // A matching group id alone does not make the item current: the result then falls back to
        // the recycled flag, so a recycled item reports stale even while its view still carries
        // its tag.
        if (tag instanceof FeedItem
                && ((FeedItem) tag).getGroupId() == data.getGroupId()) {
            return recycled;
        }
        return true;
    }

    @Override
    public void onClick(ItemViewHolder holder, int position) {
        if (data == null) {
            return;
        }
        final FeedItem item = data;

        // Link items open through openLinkItem, and all other items open the detail page for the
        // current category.
        if (item.isLinkItem()) {
            BaseNewsItem.openLinkItem(mParams, item);
        } else {
            BaseNewsItem.openItemDetail(mCategory, mParams, item);
        }
        if (mParams != null && mParams.mListener != null) {
            // author_name is added only when an author exists, so the listener has to tolerate a
            // missing key.
            Map<String, Object> extra = new HashMap<>();
            extra.put("group_id", item.getGroupId());
            extra.put("category_name", mCategory);
            extra.put("enter_from", EventLogger.getEnterFrom(mCategory));
            extra.put("content_type", item.isVideo() ? "video" : "text");
            extra.put("title", item.getTitle());
            extra.put("video_duration", item.getVideoDuration());
            extra.put("video_size", item.getVideoSize());
            extra.put("category", item.getCategory());
            if (item.getAuthor() != null) {
                extra.put("author_name", item.getAuthor().getTitle());
            }
            extra.put("is_stick", item.isStick());
            extra.put("cover_list", item.getCoverImages());
            mParams.mListener.onDPNewsItemClick(extra);
        }
        // Together with setLiked below, this makes the next onBind take the muted-title branch.
        item.setRead(true);

        // Dims the title on the clicked holder at once instead of waiting for a rebind.
        holder.setTextColor(R.id.ttdp_news_title, InnerManager.getContext().getResources().getColor(R.color.ttdp_news_source_text_color));
        LikeCache.getInstance().setLiked(item.getGroupId());
    }

    @Override
    public void onViewCreated(View itemView) {
        if (isCardStyle) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp != null) {
                // The cast assumes the row sits in a RecyclerView; any other LayoutParams type
                // would throw ClassCastException.
                RecyclerView.LayoutParams aLp = (RecyclerView.LayoutParams) lp;
                aLp.leftMargin = DensityUtils.dp2px(12.0F);
                aLp.rightMargin = DensityUtils.dp2px(12.0F);
                itemView.setLayoutParams(aLp);
            }
        }
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        viewHolder = holder;
        if (holder == null || data == null) {
            return;
        }
        if (isCardStyle) {
            holder.itemView.setBackgroundResource(R.drawable.ttdp_shape_meiyou_bg);
        }
        // With the XL font style, every setTextSize call below is skipped, leaving the sizes the
        // layout itself defines.
        final boolean xlFontStyle = DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL;
        final FeedItem item = data;

        // isItemStale later compares this tag's group id with data to tell whether the view still
        // shows this item.
        holder.setTag(R.id.ttdp_news_item_view_layout, item);
        holder.setText(R.id.ttdp_news_title, item.getTitle());
        if (!xlFontStyle) {
            holder.setTextSize(R.id.ttdp_news_title, FeedSettings.getInstance().getTitleTextSize());
        }

        if (item.isStick()) {
            holder.setVisible(R.id.ttdp_news_stick, true);
            holder.setTextColor(R.id.ttdp_news_stick, Color.parseColor(FeedSettings.getInstance().getAlertColor()));
        } else {
            holder.setVisible(R.id.ttdp_news_stick, false);
        }
        holder.setText(R.id.ttdp_news_source, NumberFormatter.ellipsize(item.getSource(), 12));
        if (!xlFontStyle) {
            holder.setTextSize(R.id.ttdp_news_source, FeedSettings.getInstance().getSourceTextSize());
        }
        holder.setTextColor(R.id.ttdp_news_source, Color.parseColor(FeedSettings.getInstance().getMutedTextColor()));
        holder.setText(R.id.ttdp_news_comment_count, NumberFormatter.format(item.getCommentCount(), 2) + "");
        if (!xlFontStyle) {
            holder.setTextSize(R.id.ttdp_news_comment_count, FeedSettings.getInstance().getCommentTextSize());
        }
        holder.setTextColor(R.id.ttdp_news_comment_count,
                Color.parseColor(FeedSettings.getInstance().getHintTextColor()));

        if (!xlFontStyle) {
            holder.setTextSize(R.id.ttdp_news_comment_text, FeedSettings.getInstance().getCommentTextSize());
        }

        holder.setTextColor(R.id.ttdp_news_comment_text, Color.parseColor(FeedSettings.getInstance().getHintTextColor()));

        // Items already read are shown with the muted title color
        if (item.isRead() || LikeCache.getInstance().isLiked(item.getGroupId())) {
            holder.setTextColor(R.id.ttdp_news_title, InnerManager.getContext().getResources().getColor(R.color.ttdp_news_source_text_color));
        } else {
            holder.setTextColor(R.id.ttdp_news_title, Color.parseColor(FeedSettings.getInstance().getTextColorDark()));
        }
        // Sent on every bind, so the listener receives repeated calls as rows scroll off and back
        // on.
        if (mParams != null && mParams.mListener != null) {
            Map<String, Object> extra = new HashMap<>();
            extra.put("group_id", item.getGroupId());
            extra.put("category_name", mCategory);
            extra.put("enter_from", EventLogger.getEnterFrom(mCategory));
            mParams.mListener.onDPNewsOtherC(extra);
        }

        // Layouts without a dislike view end the bind here, after everything else has been set.
        final View dislikeView = holder.findView(R.id.ttdp_news_item_dislike);
        if (dislikeView == null) {
            return;
        }

        DensityUtils.expandTouchArea(dislikeView, DensityUtils.dp2px(20.0F));
        // Both branches set visibility explicitly because a reused view may still carry the
        // visibility and listener from a previous item.
        if (item.isStick()
                || item.isDislikeDisabled()
                || FeedSettings.getInstance().getPersonalRec() == 0) {
            holder.setVisible(R.id.ttdp_news_item_dislike, false);
        } else {
            holder.setVisible(R.id.ttdp_news_item_dislike, true);
            holder.setOnClickListener(R.id.ttdp_news_item_dislike, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterCallback != null) {
                        // data is read at click time, not the item captured at bind.
                        adapterCallback.onItemClick(dislikeView, data);
                    }
                }
            });
        }
    }
}
