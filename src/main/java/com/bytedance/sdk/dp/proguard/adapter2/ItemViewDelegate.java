package com.bytedance.sdk.dp.proguard.adapter2;

/**
 * One kind of row of a DelegateAdapter: which items it shows, its layout (a layout id or a View) and
 * how it binds an item. The click hooks run after an item is clicked (onViewRecycled) or long
 * clicked (onFailedToRecycleView, true when it consumed the long click).
 */
public abstract class ItemViewDelegate {
    public abstract Object getData();

    public abstract boolean isForViewType(Object item, int position);

    public abstract void convert(CommonViewHolder holder, Object item, int position);

    public void onViewRecycled(CommonViewHolder holder, Object item, int position) {
    }

    public boolean onFailedToRecycleView(CommonViewHolder holder, Object item, int position) {
        return false;
    }
}
