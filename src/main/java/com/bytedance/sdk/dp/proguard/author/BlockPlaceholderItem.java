package com.bytedance.sdk.dp.proguard.author;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

public class BlockPlaceholderItem extends BaseItem<Object> {

    public BlockPlaceholderItem(Object data) {
        super(data);
    }

    @Override
    public void onViewCreated(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // Fixed 300 dp height in pixels, for example 600 px at density 2.0. The cast truncates
            // any fraction.
            layoutParams.height = (int) (300 * view.getContext().getResources().getDisplayMetrics().density);
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_author_block_view;
    }

    /**
     * The layout is static, so there is nothing to bind.
     */
    @Override
    public void onBind(ItemViewHolder holder) {
        //nothing
    }
}
