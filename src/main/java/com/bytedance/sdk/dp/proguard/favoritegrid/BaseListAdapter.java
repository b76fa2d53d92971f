package com.bytedance.sdk.dp.proguard.favoritegrid;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the user's own page (liked videos, followed authors). Once the first page has come
 * (appendItems), it shows the items and a footer row, or a single empty-state row while there are
 * none. Subclasses make and bind the item rows; each item row gets an overlay and an action view
 * on top of it (hidden unless the page shows them), reached through an ItemHolder. The footer's and
 * the empty row's action ("go watch videos") call the footer click listener.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_EMPTY = -2;

    protected final List<T> items = new ArrayList<>();
    protected final DPHomePageViewModel model;
    protected final DPWidgetUserProfileParam.PageType pageType;
    private boolean loaded;
    private boolean inDrawPage;
    private View.OnClickListener footerClickListener;

    protected BaseListAdapter(DPHomePageViewModel model, DPWidgetUserProfileParam.PageType pageType) {
        this.model = model;
        this.pageType = pageType;
    }

    protected abstract RecyclerView.ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void bindItemHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    /** Binds an item row; pages override it to show the row's overlay or action view. */
    public void onBindItem(ItemHolder holder) {
        bindItemHolder(holder.holder, holder.position);
    }

    /** Binds the footer; by default it says there is nothing more. */
    public void onBindFooter(FooterHolder holder) {
        holder.hintText.setText("没有更多了");
        holder.progressView.setVisibility(View.GONE);
        holder.actionView.setVisibility(View.GONE);
    }

    /** The list sits in a tab of the draw page's user page: its empty state fills the page. */
    public void markInDrawPage() {
        inDrawPage = true;
    }

    public void setFooterClickListener(View.OnClickListener listener) {
        footerClickListener = listener;
    }

    public boolean isEmptyState() {
        return items.isEmpty();
    }

    /** Adds a page of items (setItems decides which); from now on the list shows its rows. */
    public void appendItems(List<T> list) {
        loaded = true;
        setItems(list);
        notifyDataSetChanged();
    }

    /** Adds the given items after those held; null is ignored. */
    public void setItems(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Puts an item first. */
    public void insertItem(T item) {
        loaded = true;
        items.add(0, item);
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        if (position >= 0 && position < items.size()) {
            notifyItemChanged(position);
        }
    }

    public void removeAt(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (!loaded) {
            return 0;
        }
        return items.isEmpty() ? 1 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            return TYPE_EMPTY;
        }
        return position == items.size() ? TYPE_FOOTER : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent.getContext(), footerClickListener);
        }
        if (viewType == TYPE_EMPTY) {
            return new EmptyHolder(parent, pageType, inDrawPage, footerClickListener);
        }
        RecyclerView.ViewHolder holder = createItemHolder(parent, viewType);
        holder.itemView.setTag(new ItemHolder(holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            onBindFooter((FooterHolder) holder);
        } else if (holder.itemView.getTag() instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder.itemView.getTag();
            itemHolder.position = position;
            onBindItem(itemHolder);
        }
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** An item row of a subclass, with the overlay and action views laid over it. */
    public static class ItemHolder {
        public final RecyclerView.ViewHolder holder;
        /** A dark veil over the whole row. */
        public final View overlayView;
        /** A "›" at the row's end. */
        public final View actionView;
        int position;

        ItemHolder(RecyclerView.ViewHolder holder) {
            this.holder = holder;
            Context context = holder.itemView.getContext();
            overlayView = new View(context);
            overlayView.setBackgroundColor(0x33000000);
            overlayView.setVisibility(View.GONE);
            TextView action = text(context, 20, 0x99FFFFFF);
            action.setText("›");
            action.setPadding(dp(context, 12), 0, dp(context, 12), 0);
            action.setVisibility(View.GONE);
            actionView = action;
            if (holder.itemView instanceof FrameLayout) {
                FrameLayout frame = (FrameLayout) holder.itemView;
                frame.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
                frame.addView(actionView, new FrameLayout.LayoutParams(-2, -1, Gravity.END | Gravity.CENTER_VERTICAL));
            }
        }

        public int getPosition() {
            return position;
        }
    }

    /** The last row: a spinner, a hint and an action. */
    public static class FooterHolder extends RecyclerView.ViewHolder {
        public final TextView hintText;
        public final View progressView;
        public final View actionView;

        FooterHolder(Context context, View.OnClickListener actionListener) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, dp(context, 48)));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            ProgressBar progress = new ProgressBar(context);
            progress.setVisibility(View.GONE);
            row.addView(progress, new LinearLayout.LayoutParams(dp(context, 16), dp(context, 16)));
            progressView = progress;
            hintText = text(context, 13, 0x80FFFFFF);
            hintText.setPadding(dp(context, 6), 0, dp(context, 6), 0);
            row.addView(hintText);
            TextView action = text(context, 13, Color.WHITE);
            action.setText("去看看");
            action.setVisibility(View.GONE);
            action.setOnClickListener(actionListener);
            row.addView(action);
            actionView = action;
        }
    }

    /** The only row while there are no items: what is missing and a way to go watch videos. */
    static class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(ViewGroup parent, DPWidgetUserProfileParam.PageType pageType, boolean fill,
                    View.OnClickListener actionListener) {
            super(new LinearLayout(parent.getContext()));
            Context context = parent.getContext();
            LinearLayout box = (LinearLayout) itemView;
            box.setLayoutParams(new RecyclerView.LayoutParams(-1, fill ? -1 : dp(context, 300)));
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            TextView hint = text(context, 15, 0x99FFFFFF);
            hint.setText(pageType == DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE ? "还没有关注的作者" : "还没有喜欢的视频");
            box.addView(hint);
            TextView action = text(context, 14, Color.WHITE);
            action.setText("去看看");
            action.setPadding(dp(context, 20), dp(context, 12), dp(context, 20), dp(context, 12));
            action.setOnClickListener(actionListener);
            box.addView(action);
        }
    }
}
