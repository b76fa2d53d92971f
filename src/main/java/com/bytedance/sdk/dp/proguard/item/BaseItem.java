/*
 * Base model that wraps one data object. The adapter asks it for a view type, has it fill a holder
 * on bind, passes clicks to it and marks it recycled; subclasses supply getViewType and onBind.
 */
package com.bytedance.sdk.dp.proguard.item;

import android.view.View;

import java.util.List;

public abstract class BaseItem<T> {

    protected T data;
    protected boolean recycled = false;

    public BaseItem(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void onViewCreated(View view) {

    }

    public abstract int getViewType();

    public boolean isSameReference(BaseItem<T> other) {
        return getClass() == other.getClass() && data == other.data;
    }

    public boolean hasSameData(BaseItem<T> other) {
        return getClass() == other.getClass() && getViewType() == other.getViewType();
    }

    public abstract void onBind(ItemViewHolder holder);

    /**
     * Ignores the payloads and clears the recycled flag before a full onBind.
     */
    public void rebind(ItemViewHolder holder, List<Object> payloads) {
        recycled = false;
        onBind(holder);
    }

    public void onClick(ItemViewHolder holder, int position) {

    }

    public boolean onLongClick(ItemViewHolder holder, int position) {
        return false;
    }

    public void onRecycled(ItemViewHolder holder) {
        this.recycled = true;
    }
}
