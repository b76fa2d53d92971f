/*
 * Renders one share entry per String item. convert looks up an icon and a title resource for the
 * type and wires the entry's channel view to the listener, and getData supplies a layout id that
 * DelegateAdapter inflates.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.view.View;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.adapter2.CommonViewHolder;
import com.bytedance.sdk.dp.proguard.adapter2.ItemViewDelegate;

public class ShareItemDelegate extends ItemViewDelegate {
    
    private ShareAdapter.ShareItemListener listener;

    public void setListener(ShareAdapter.ShareItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, int position) {
        // Only Strings reach here, since isForViewType accepts nothing else.
        final String shareType = (String) item;
        holder.setBackgroundRes(R.id.ttdp_iv_icon, getIconRes(shareType));
        holder.setTextRes(R.id.ttdp_tv_title, getTitleRes(shareType));
        // The click listener is set on each bind and captures this item's type, so a recycled
        // holder reports the type it was last bound to.
        holder.setOnClickListener2(R.id.ttdp_ll_channel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(shareType);
                }
            }
        });
    }

    /**
     * Types outside the eight listed return -1. getIconRes covers the same set, with block and
     * unblock sharing one icon.
     */
    public int getTitleRes(String type) {
        switch (type) {
            case "copy_link":
                return R.string.ttdp_str_copylink;
            case "privacy_setting":
                return R.string.ttdp_str_privacy_setting;
            case "report":
                return R.string.ttdp_str_report;
            case "dislike":
                return R.string.ttdp_dislike_index_dislike_text;
            case "me":
                return R.string.ttdp_str_mine;
            case "share":
                return R.string.ttdp_str_share_tag1;
            case "block":
                return R.string.ttdp_block_author;
            case "unblock":
                return R.string.ttdp_unblock_author;
            default:
                return -1;
        }
    }

    public int getIconRes(String type) {
        switch (type) {
            case "copy_link":
                return R.drawable.ttdp_share_copylink;
            case "privacy_setting":
                return R.drawable.ttdp_share_privacy_setting;
            case "report":
                return R.drawable.ttdp_share_report;
            case "dislike":
                return R.drawable.ttdp_share_dislike;
            case "me":
                return R.drawable.ttdp_share_mine;
            case "share":
                return R.drawable.ttdp_share_to_others;
            case "block":
            case "unblock":
                return R.drawable.ttdp_block_icon_white;
            default:
                return -1;
        }
    }

    /**
     * Returned as an Integer, which sends DelegateAdapter.createHolder down its inflate path
     * instead of wrapping a ready View.
     */
    @Override
    public Object getData() {
        return R.layout.ttdp_item_share_dialog;
    }

    /**
     * Matches any String, so in ShareAdapter every entry uses this delegate whatever its type
     * value.
     */
    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof String;
    }
}
