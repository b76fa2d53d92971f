/*
 * Adapter that shows one placeholder row after construction. Its resolver wraps any data in a
 * BlockPlaceholderItem, and the constructor adds one plain object for it to render.
 */
package com.bytedance.sdk.dp.proguard.author;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.proguard.adapter3.ItemAdapter;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemResolver;

public class BlockAdapter extends ItemAdapter {

    public BlockAdapter() {
        super(new ItemResolver() {
            @Nullable
            @Override
            public BaseItem<?> resolve(@Nullable Object data) {
                return new BlockPlaceholderItem(data);
            }
        });
        addItem(new Object());
    }
}
