/*
 * Ordered list of models that the adapter indexes by position. It copies the list given to its
 * constructor, and a null list starts it empty.
 */
package com.bytedance.sdk.dp.proguard.item;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    @NonNull
    private final List<BaseItem> items;

    public ItemList(List<? extends BaseItem> models) {
        if (models == null) {
            items = new ArrayList<>();
        } else {
            items = new ArrayList<>(models);
        }
    }

    public void clear() {
        items.clear();
    }

    public void addAll(List<? extends BaseItem> items) {
        this.items.addAll(items);
    }

    public void addAllAt(int position, List<? extends BaseItem> items) {
        this.items.addAll(position, items);
    }

    /**
     * Returns the backing list, not a copy; callers who need isolation copy it.
     */
    public List<? extends BaseItem> getItems() {
        return items;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1, as ArrayList does.
     */
    public BaseItem get(int position) {
        return items.get(position);
    }

    public void add(int position, BaseItem model) {
        items.add(position, model);
    }

    public void remove(int position) {
        items.remove(position);
    }

    public int size() {
        return items.size();
    }
}
