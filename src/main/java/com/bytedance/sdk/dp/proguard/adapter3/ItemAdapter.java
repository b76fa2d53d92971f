/*
 * Shows arbitrary data objects in a RecyclerView by keeping two index-aligned lists: the raw
 * objects, and the BaseItem models the resolver builds for them. Objects the resolver cannot turn
 * into a model are dropped. The RecyclerView callbacks hand off to public helpers, which take the
 * view type from the model, inflate that type as a layout, and bind the model into an
 * ItemViewHolder along with its click handlers. Each mutator checks its input, tells the optional
 * ChangeListener, updates both lists and then sends the matching RecyclerView notification.
 * updateItems replaces everything at once and lets DiffUtil work out the moves and changes.
 */
package com.bytedance.sdk.dp.proguard.adapter3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemList;
import com.bytedance.sdk.dp.proguard.item.ItemResolver;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ClickListener;

public class ItemAdapter extends RecyclerView.Adapter {

    /**
     * Turns each data object into its model; a null result means the object is left out of the
     * adapter.
     */
    private final ItemResolver resolver;
    /**
     * Optional; hears the start position and count of inserts and removals just before the lists
     * change.
     */
    private ChangeListener countListener;
    /**
     * Models in the same order as items; each method that changes the adapter keeps index i of
     * both lists on the same entry.
     */
    private final ItemList itemList;
    @NonNull
    private final List<Object> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public ItemAdapter(@NonNull ItemResolver resolver) {
        this(resolver, null);
    }

    /**
     * A null list gives an empty adapter.
     */
    public ItemAdapter(@NonNull ItemResolver resolver, @Nullable List<Object> items) {
        this.resolver = resolver;
        DiffPair diffPair = splitItems(items);
        this.items.addAll(diffPair.items);
        this.itemList = new ItemList(diffPair.models);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads from the model list; the returned type is also inflated as a layout resource id in
        // inflateViewHolder.
        BaseItem model = itemList.get(position);
        return model.getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
            @NonNull List payloads) {
        bindItemWithPayloads((ItemViewHolder) holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleViewHolder((ItemViewHolder) holder);
    }

    public void recycleViewHolder(@NonNull ItemViewHolder holder) {
        // Calls the base hook first, then lets the holder tell the model it last bound that it was
        // recycled.
        super.onViewRecycled(holder);
        holder.recycle();
    }

    public void clear() {
        // The size is read before clearing so that the listener and RecyclerView both get the
        // removed range, e.g. 7 entries give (0, 7).
        int size = items.size();
        ChangeListener listener = this.countListener;
        if (listener != null) {
            listener.onItemRemoved(0, size);
        }
        items.clear();
        itemList.clear();
        notifyItemRangeRemoved(0, size);
    }

    private DiffPair splitItems(List<Object> datas) {
        // 只保留resolver能解析出Model的数据，并返回数据及其对应的Model
        List items = new ArrayList();
        List<BaseItem> models = new ArrayList<>();
        // A null input gives two empty lists.
        if (datas == null) {
            return new DiffPair(items, models);
        }

        for (Object obj : datas) {
            // Unresolvable objects are skipped in both lists, so lengths and order stay matched:
            // [a, b, c] with b unresolved yields [a, c] plus their two models.
            BaseItem model = resolver.resolve(obj);
            if (model == null) {
                continue;
            }
            items.add(obj);
            models.add(model);
        }
        return new DiffPair(items, models);
    }

    protected void bindClickListeners(ItemViewHolder holder, BaseItem item, int position) {
        if (holder == null) {
            return;
        }

        // The listener is rebuilt on every bind and reads the holder's position at click time,
        // since the bound position goes stale after inserts or removals; the model, though, is the
        // one captured at bind time.
        holder.itemView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                int position = holder.getAdapterPosition();
                // Guards against RecyclerView.NO_POSITION (-1) and against a position past the end
                // of the data list.
                if (position >= items.size() || position < 0) {
                    return;
                }
                Object data = items.get(position);
                // All three run in order: the external listener, then the subclass hook, then the
                // model.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, data, holder, position);
                }
                ItemAdapter.this.onItemClick(v, data, holder, position);
                item.onClick(holder, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= items.size() || position < 0) {
                    return false;
                }
                Object data = items.get(position);
                // Stops at the first handler that returns true: the external listener, then the
                // subclass hook, then the model. Returning false leaves the long click unconsumed.
                boolean handled = false;
                if (itemClickListener != null) {
                    handled = itemClickListener.onItemLongClick(v, data, holder, position);
                }
                if (!handled) {
                    handled = ItemAdapter.this.onItemLongClick(v, data, holder, position);
                }
                if (!handled) {
                    handled = item.onLongClick(holder, position);
                }
                return handled;
            }
        });
    }

    /**
     * Subclass hook; empty by default.
     */
    protected void onItemClick(View view, Object data, ItemViewHolder holder, int position) {
    }

    protected boolean onItemLongClick(View view, Object data, ItemViewHolder holder, int position) {
        return false;
    }

    public void addItem(Object data) {
        // Appends at the end under the same rules as insertItem.
        insertItem(items.size(), data);
    }

    public void insertItem(int position, Object data) {
        // An out-of-range position, null data or data the resolver rejects is dropped silently,
        // with no notification.
        if (position < 0 || position > items.size()) {
            return;
        }
        if (data == null) {
            return;
        }
        BaseItem model = resolver.resolve(data);
        if (model == null) {
            return;
        }
        // The listener hears of the insert before both lists change, and RecyclerView is told
        // afterwards.
        ChangeListener listener = this.countListener;
        if (listener != null) {
            listener.onItemInserted(position, 1);
        }
        items.add(position, data);
        itemList.add(position, model);
        ItemAdapter.this.notifyItemInserted(position);
    }

    public int addItems(List<Object> items) {
        return insertItems(this.items.size(), items);
    }

    /**
     * Returns -1 for a bad position and 0 for a null or empty list. Otherwise it returns the count
     * actually inserted, which excludes unresolved entries: 5 objects with 2 unresolved insert 3
     * at position and notify a range of 3.
     */
    public int insertItems(int position, List<Object> items) {
        if (position < 0 || position > this.items.size()) {
            return -1;
        }
        if (items == null || items.isEmpty()) {
            return 0;
        }
        DiffPair diffPair = splitItems(items);
        ChangeListener listener = this.countListener;
        if (listener != null) {
            listener.onItemInserted(position, diffPair.models.size());
        }
        this.items.addAll(position, diffPair.items);
        itemList.addAllAt(position, diffPair.models);
        notifyItemRangeInserted(position, diffPair.models.size());
        return diffPair.items.size();
    }

    /**
     * If the adapter is empty this becomes a plain append, and if nothing resolves it becomes
     * clear(). Otherwise the old models are diffed against the new ones.
     */
    public void updateItems(List<Object> items) {
        final DiffPair diffPac = splitItems(items);
        if (this.items.isEmpty()) {
            addItems(diffPac.items);
            return;
        }

        if (diffPac.items.isEmpty()) {
            clear();
            return;
        }

        // The diff is computed while itemList still holds the old models that the callback reads.
        // It is dispatched only after both lists are replaced, so RecyclerView sees the new
        // contents when it rebinds.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return itemList.size();
            }

            @Override
            public int getNewListSize() {
                return diffPac.models.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                BaseItem left = itemList.get(oldItemPosition);
                BaseItem right = diffPac.models.get(newItemPosition);
                return left != null && right != null && left.hasSameData(right);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                BaseItem left = itemList.get(oldItemPosition);
                BaseItem right = diffPac.models.get(newItemPosition);
                return left != null && right != null && left.isSameReference(right);
            }
        });
        this.items.clear();
        this.items.addAll(diffPac.items);
        itemList.clear();
        itemList.addAll(diffPac.models);
        result.dispatchUpdatesTo(this);
    }

    @NonNull
    public List<Object> getMutableItems() {
        return items;
    }

    public List<? extends BaseItem> getItems() {
        // A copy of the models; changing it does not affect the adapter.
        return new ArrayList<>(itemList.getItems());
    }

    public Object getItem(int position) {
        // Returns null for out-of-range positions rather than throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public int indexOfItem(Object item) {
        // Compares with equals, so the first equal object matches; returns -1 if there is none.
        return items.indexOf(item);
    }

    public void removeItem(Object item) {
        // Only the first equal entry is removed; an absent item does nothing.
        int position = indexOfItem(item);
        if (position < 0 || position >= items.size()) {
            return;
        }
        ChangeListener listener = this.countListener;
        if (listener != null) {
            listener.onItemRemoved(position, 1);
        }
        items.remove(position);
        itemList.remove(position);
        notifyItemRemoved(position);
    }

    public void bindItem(@NonNull ItemViewHolder holder, int position) {
        // An empty payload list makes the holder do a full onBind.
        bindItemWithPayloads(holder, position, Collections.emptyList());
    }

    public void bindItemWithPayloads(@NonNull ItemViewHolder holder, int position,
            @NonNull List<Object> payloads) {
        // Click listeners are attached again on every bind, replacing the previous ones, before
        // the model fills the views.
        BaseItem model = itemList.get(position);
        if (model == null) {
            return;
        }
        bindClickListeners(holder, model, position);
        holder.bind(model, position, payloads);
    }

    @NonNull
    public ItemViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is inflated as a layout resource id, so each model's getViewType must
        // return a layout id.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // 因为没有模型对象，把View传给第一个同类型的Model
        for (BaseItem model : itemList.getItems()) {
            if (model.getViewType() == viewType) {
                model.onViewCreated(view);
                break;
            }
        }
        return new ItemViewHolder(view);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setChangeListener(ChangeListener listener) {
        this.countListener = listener;
    }

    /**
     * Set through setItemClickListener; if onItemLongClick returns true, the later long-click
     * handlers are skipped.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, Object data, ItemViewHolder holder, int position);

        boolean onItemLongClick(View view, Object data, ItemViewHolder holder, int position);
    }

    /**
     * Gets a start position and a count; for insertItems the count excludes unresolved entries.
     */
    public interface ChangeListener {

        void onItemInserted(int position, int count);

        void onItemRemoved(int position, int count);
    }

    /**
     * The resolved data objects and their models, as two index-aligned lists of equal length.
     */
    private static class DiffPair {

        @NonNull
        List<Object> items;
        @NonNull
        List<? extends BaseItem> models;

        public DiffPair(@NonNull List<Object> items, @NonNull List<? extends BaseItem> models) {
            this.items = items;
            this.models = models;
        }

    }
}
