/*
 * Drives a RecyclerView from one untyped item list, handing view-type lookup and binding to an
 * ItemViewDelegateManager filled with the delegates a subclass returns. RecyclerView asks
 * getItemViewType first, then createHolder, which builds a CommonViewHolder from the delegate's
 * data and wires click and long-click listeners on its root view, then bindViewHolder, which
 * passes the item to the manager's convert. The insert, removeItem, clear and addItems mutators
 * report each change to an optional DataObserver before touching the list, then send the matching
 * RecyclerView notification.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.adapter2.CommonViewHolder;
import com.bytedance.sdk.dp.proguard.adapter2.ItemViewDelegate;
import com.bytedance.sdk.dp.proguard.adapter2.ItemViewDelegateManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickListener;

public abstract class DelegateAdapter extends RecyclerView.Adapter {

    /**
     * Backing list for every lookup; positions used by RecyclerView, the observer and the click
     * handlers all index into it.
     */
    private List<Object> items = new ArrayList<Object>();
    private ItemViewDelegateManager delegateManager;

    protected Context context;
    private DataObserver dataObserver;
    private ItemClickListener itemClickListener;

    /**
     * createDelegates() runs while this constructor runs, before the subclass's own field
     * initializers, so an override must not rely on initialized subclass fields.
     */
    public DelegateAdapter(Context context) {
        this.context = context;
        delegateManager = new ItemViewDelegateManager();
        delegateManager.addDelegates(createDelegates());
    }


    /**
     * Registers no delegates and leaves context null; delegates must then come through
     * setDelegates before RecyclerView asks for a view type.
     */
    public DelegateAdapter() {
        delegateManager = new ItemViewDelegateManager();
    }

    protected abstract List<ItemViewDelegate> createDelegates();

    /**
     * Binds with the holder's current adapter position rather than the position RecyclerView
     * passed to onBindViewHolder.
     */
    private void bindItem(CommonViewHolder holder, Object item) {
        delegateManager.convert(holder, item, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike getItem there is no bounds check here, so an out-of-range position throws from
        // the list.
        Object item = items.get(position);
        return delegateManager.getItemViewType(item, position);
    }

    /**
     * The observer hears of the insertion before the item is in the list, so it still sees the old
     * contents.
     */
    public void insert(int position, Object item) {
        if (dataObserver != null) {
            dataObserver.onInserted(position, 1);
        }
        items.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CommonViewHolder) holder, position);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Returns the backing list itself; changes made through it reach neither the DataObserver nor
     * RecyclerView's notifications.
     */
    public @NonNull
    List<Object> getItems() {
        return items;
    }

    public void bindViewHolder(@NonNull CommonViewHolder holder, int position) {
        bindItem(holder, items.get(position));
    }

    /**
     * Both listeners are set once per holder at creation, and the delegate for viewType is
     * resolved at that point. At click time they reread the holder's adapter position, which can
     * be negative or stale while layout is pending, so it is range-checked.
     */
    protected void setupListeners(ViewGroup parent, CommonViewHolder holder, int viewType) {
        if (!isItemClickable(viewType) || holder == null) {
            return;
        }
        final ItemViewDelegate delegate = delegateManager.getDelegate(viewType);
        holder.getRootView().setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                final int position = holder.getAdapterPosition();
                if (position >= items.size() || position < 0) {
                    return;
                }
                final Object item = items.get(position);
                // Runs in a fixed order: the external listener, then the onItemClicked hook, then
                // the delegate's and holder's callbacks with the same item and position.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item, holder, position);
                }
                DelegateAdapter.this.onItemClicked(v, item, holder, position);
                delegate.onViewRecycled(holder, item, position);
                holder.onPayload(position, item);
            }
        });
        holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final int position = holder.getAdapterPosition();
                if (position >= items.size() || position < 0) {
                    return false;
                }
                final Object item = items.get(position);
                // Short-circuits: if the external listener returns true, onItemLongClicked and the
                // later delegate and holder calls are skipped. The long click counts as consumed
                // if any of them returns true.
                boolean consumed = (itemClickListener != null && itemClickListener.onItemLongClick(v, item, holder, position))
                        || DelegateAdapter.this.onItemLongClicked(v, item, holder, position);
                return consumed || delegate.onFailedToRecycleView(holder, item, position) || holder.onPayloadHandled(position, item);
            }
        });
    }

    public void setDataObserver(DataObserver observer) {
        dataObserver = observer;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public Object getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void setDelegates(List<ItemViewDelegate> delegates) {
        delegateManager.addDelegates(delegates);
    }

    /**
     * Example: with five items, removing position 1 leaves four, so items 1 to 3 are rebound via
     * notifyItemRangeChanged(1, 3). Removing position 4 leaves size 4, equal to the position, so
     * no range is rebound.
     */
    public void removeItem(int position) {
        if (dataObserver != null) {
            dataObserver.onRemoved(position, 1);
        }
        items.remove(position);
        notifyItemRemoved(position);
        if (position != items.size()) { // rebind the items after the removed one so their positions stay current
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    public @NonNull
    CommonViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // A view type of -1 is looked up as 1, and setupListeners receives the adjusted value.
        if (viewType == -1) {
            viewType = 1;
        }
        ItemViewDelegate itemViewDelegate = delegateManager.getDelegate(viewType);
        Object data = itemViewDelegate.getData();
        CommonViewHolder holder;
        // The delegate's data decides how the holder is built: a ready View is wrapped as is, and
        // anything else is cast to Integer and inflated into parent.
        if (data instanceof View) {
            holder = CommonViewHolder.create(context, (View) data);
        } else {
            holder = CommonViewHolder.inflate2(context, parent, (Integer) data);
        }
        setupListeners(parent, holder, viewType);
        return holder;
    }

    /**
     * Subclasses return false to leave holders of a view type without click or long-click
     * listeners.
     */
    protected boolean isItemClickable(int viewType) {
        return true;
    }

    /**
     * The observer is told before the list empties; notifyDataSetChanged rebinds everything, since
     * no range is given.
     */
    public void clear() {
        if (dataObserver != null) {
            dataObserver.onClear();
        }
        items.clear();
        notifyDataSetChanged();
    }

    protected void onItemClicked(View v, Object item, CommonViewHolder holder, int position) {
    }

    protected boolean onItemLongClicked(View v, Object item, CommonViewHolder holder, int position) {
        return false;
    }

    /**
     * Null or empty input changes nothing and reaches no observer. Example: with 3 items and 2 new
     * ones, the observer gets onInserted(3, 2), the list grows to 5, and RecyclerView is told that
     * 2 items were inserted at 5 - 2 = 3.
     */
    public void addItems(List<Object> newItems) {
        if (newItems == null || newItems.size() == 0) {
            return;
        }
        if (dataObserver != null) {
            dataObserver.onInserted(items.size(), newItems.size());
        }
        this.items.addAll(newItems);
        notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
    }

    /**
     * Callbacks fire before the list changes, with positions in the pre-change list; onClear
     * carries no range.
     */
    public interface DataObserver {
        void onInserted(int position, int count);

        void onRemoved(int position, int count);

        void onClear();

    }

    public interface ItemClickListener {

        void onItemClick(View view, Object item, CommonViewHolder holder, int position);

        boolean onItemLongClick(View view, Object item, CommonViewHolder holder, int position);
    }


}
