package com.bytedance.sdk.dp.proguard.adapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * The row kinds of a DelegateAdapter; a row's view type is its delegate's index.
 */
public class ItemViewDelegateManager {
    private final List<ItemViewDelegate> delegates = new ArrayList<>();

    public void addDelegates(List<ItemViewDelegate> list) {
        if (list != null) {
            delegates.addAll(list);
        }
    }

    public ItemViewDelegate getDelegate(int viewType) {
        return viewType >= 0 && viewType < delegates.size() ? delegates.get(viewType) : null;
    }

    /** The index of the first delegate that shows the item, or -1. */
    public int getItemViewType(Object item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        return -1;
    }

    public void convert(CommonViewHolder holder, Object item, int position) {
        int viewType = getItemViewType(item, position);
        ItemViewDelegate delegate = getDelegate(viewType);
        if (delegate != null) {
            delegate.convert(holder, item, position);
        }
    }
}
