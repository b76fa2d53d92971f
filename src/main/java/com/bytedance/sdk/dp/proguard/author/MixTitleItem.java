/*
 * List item that shows a record's name as a mix title.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import unnamed.CacheRecord;

public class MixTitleItem extends BaseItem<CacheRecord> {
    public MixTitleItem(CacheRecord record) {
        super(record);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_author_mix_item_view;
    }

    @Override
    public void onBind(ItemViewHolder holder) {
        TextView textView = (TextView) holder.findView(R.id.ttdp_draw_mix_title);
        String name = data.getName();
        // Names longer than 7 characters are cut to their first 7 characters plus "...", so a
        // 10-character name shows 7 characters and the ellipsis. Null, empty and shorter names are
        // set unchanged.
        if (!TextUtils.isEmpty(name) && name.length() > 7) {
            textView.setText(name.substring(0, 7) + "...");
        } else {
            textView.setText(name);
        }

    }
}
