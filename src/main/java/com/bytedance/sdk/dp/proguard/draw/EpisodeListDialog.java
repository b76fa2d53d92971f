/*
 * Bottom sheet that lists episodes in a RecyclerView wrapped in a pull-to-refresh and load-more
 * layout. Callers set the title, episode count, items and selected index, then call show; onCreate
 * calls initViews, which reads those values once to build the header, the adapter and the starting
 * scroll position. Refresh, load-more and item taps are passed to an EpisodeActionListener. When
 * refresh is off and the list is at its top, dragging down scrolls the whole dialog and can
 * dismiss it.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPInterceptLinearLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtLoadView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.LoadMoreScrollListener;
import com.bytedance.sdk.dp.proguard.adapter3.ItemAdapter;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemResolver;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedItem;

public class EpisodeListDialog extends Dialog {

    private String title;
    private RecyclerView recyclerView;
    private DPInterceptLinearLayout contentLayout;
    private ItemAdapter adapter;
    /**
     * List handed to the adapter in initViews; the resolver also uses it to find the selected
     * episode.
     */
    private List<Object> items = new ArrayList<>();
    private EpisodeActionListener listener;
    private FooterItem footer;
    /**
     * Adapter position of the episode to highlight and scroll near; -1 until setSelectedIndex is
     * called.
     */
    private int selectedIndex = -1;
    private int episodeCount;
    private DPRefreshLayout refreshLayout;
    private boolean refreshEnabled = true;
    /**
     * When false, no more pages can load, and updateFooter appends a footer item to mark the end
     * of the list.
     */
    private boolean loadEnabled = true;
    private View dialogLayout;
    /**
     * Y of the previous touch during a drag-to-dismiss; 0 means no drag is in progress.
     */
    private float lastY;

    public EpisodeListDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
    }

    /**
     * The footer is created on first use, even before the adapter exists, so the same instance is
     * later found and removed by identity.
     */
    private void updateFooter() {
        if (footer == null) {
            footer = new FooterItem();
        }

        if (adapter == null) {
            return;
        }

        // The indexOf check keeps repeated calls from adding a second footer.
        if (!loadEnabled) {
            if (adapter.indexOfItem(footer) < 0) {
                adapter.addItem(footer);
            }
        } else {
            adapter.removeItem(footer);
        }
    }

    /**
     * A drag can move the dialog only when refresh is disabled, because otherwise a downward pull
     * belongs to the refresh layout.
     */
    private boolean isAtTop() {
        return !refreshEnabled && recyclerView.getScrollY() <= 0 && !recyclerView.canScrollVertically(-1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttdp_draw_mix_dialog_layout);

        // Window animations are applied in a try block, so a failure here does not stop the dialog
        // from being built.
        try {
            if (getWindow() != null) {
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            }
        } catch (Throwable ignored) {
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initViews();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Drag the dialog down and dismiss it once pulled past a quarter of the content height
        if (isAtTop()) {
            // Only ACTION_UP and ACTION_MOVE are handled; other actions pass to the superclass
            // unchanged.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // scrollY turns negative as the content is dragged down; with a content height
                    // of 800, a release below -200 dismisses the dialog.
                    if (dialogLayout.getScrollY() < -contentLayout.getHeight() / 4) {
                        dismiss();
                    }
                    // The layout snaps back after every release, including one that dismisses, so
                    // a reused dialog opens unscrolled.
                    dialogLayout.scrollTo(0, 0);
                    lastY = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The first move only records lastY; later moves scroll by the finger delta,
                    // so a 30 px move down gives scrollBy(0, -30).
                    if (lastY > 0) {
                        float offset = event.getY() - lastY;
                        dialogLayout.scrollBy(0, -(int) offset);
                        // Positive scrollY would slide the sheet upward, so the drag is limited to
                        // downward movement.
                        if (dialogLayout.getScrollY() > 0) {
                            dialogLayout.scrollTo(0, 0);
                        }
                    }
                    lastY = event.getY();
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        super.show();
        // The attributes are set after super.show because the window is fully set up by then; they
        // fill the screen and anchor the content to the bottom.
        try {
            if (getWindow() != null) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(lp);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Read only in initViews, so setTitle must be called before the first show to affect the
     * header.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Appends to the adapter, which exists only after initViews, so this works only once the
     * dialog has been shown.
     */
    public void addItems(List items) {
        if (items != null && !items.isEmpty()) {
            adapter.addItems(items);
        }
    }

    public void setListener(EpisodeActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing if the value is unchanged; otherwise it updates the layout, if it exists, and
     * adds or removes the footer.
     */
    public void setLoadEnabled(boolean enabled) {
        if (this.loadEnabled != enabled) {
            this.loadEnabled = enabled;
            if (refreshLayout != null) {
                refreshLayout.setLoadEnable(enabled);
            }
            updateFooter();
        }
    }

    /**
     * Replaces the list reference used by initViews and by the highlight check; it does not update
     * an adapter that already exists.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setLoading(boolean status) {
        if (refreshLayout != null) {
            refreshLayout.setLoading(status);
        }
    }

    public void setRefreshing(boolean status) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(status);
        }
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    /**
     * Also changes isAtTop, which enables or disables drag-to-dismiss.
     */
    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        if (refreshLayout != null) {
            refreshLayout.setRefreshEnable(enabled);
        }
    }

    /**
     * Builds the views from the current fields: the header text formats title and episodeCount,
     * and the refresh, load and adapter setup use the flags, items and selectedIndex set before
     * show.
     */
    public void initViews() {
        dialogLayout = findViewById(R.id.ttdp_dialog_layout);
        contentLayout = findViewById(R.id.ttdp_content_layout);
        // The content layout intercepts touches in the same state in which onTouchEvent drags the
        // dialog.
        contentLayout.setOnInterceptListener(new DPInterceptLinearLayout.OnInterceptListener() {
            @Override
            public boolean shouldIntercept() {
                return isAtTop();
            }
        });

        findViewById(R.id.ttdp_view_cancel1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.ttdp_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ((TextView) findViewById(R.id.ttdp_draw_mix_dialog_title)).setText(String.format("%s·更新至%d集", title, episodeCount));

        refreshLayout = findViewById(R.id.ttdp_refresh_layout);
        // The sizes are given in dp and converted to pixels, so they scale with screen density.
        refreshLayout.setRefreshHeight(DensityUtils.dp2px(50.0F));
        refreshLayout.setPullToRefreshHeight(DensityUtils.dp2px(55.0F));
        refreshLayout.setRefreshOffset(DensityUtils.dp2px(22.0F));
        refreshLayout.setRefreshView(new DPDmtRefreshView(getContext()));
        refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        refreshLayout.setLoadView(new DPDmtLoadView(getContext()));
        refreshLayout.setLoadHeight(DensityUtils.dp2px(60.0F));
        refreshLayout.setLoadToRefreshHeight(DensityUtils.dp2px(70.0F));
        refreshLayout.setLoadOffset(DensityUtils.dp2px(10.0F));
        // Load requests come from both this layout and the RecyclerView scroll listener below, and
        // both go to listener.onLoadMore.
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        });
        refreshLayout.setRefreshEnable(refreshEnabled);
        refreshLayout.setLoadEnable(loadEnabled);

        recyclerView = findViewById(R.id.ttdp_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Maps FeedItem to a DrawMixItemHolder, maps FooterItem to an empty item that uses the
        // footer layout, and returns null for any other type.
        adapter = new ItemAdapter(new ItemResolver() {
            @Nullable
            @Override
            public BaseItem resolve(@Nullable Object data) {
                if (data instanceof FeedItem) {
                    DrawMixItemHolder holder = new DrawMixItemHolder((FeedItem) data);
                    // Highlighting uses the item's index in the items list, so selectedIndex has
                    // to refer to that list.
                    if (selectedIndex == items.indexOf(data)) {
                        holder.setHighlighted(true);
                    }
                    return holder;
                }

                if (data instanceof FooterItem) {
                    return new BaseItem<FooterItem>((FooterItem) data) {
                        @Override
                        public void onBind(ItemViewHolder holder) {
                        }

                        @Override
                        public int getViewType() {
                            return R.layout.ttdp_draw_mix_dialog_footer_item_view;
                        }
                    };
                }

                return null;
            }
        });
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                // Unlike the refresh layout's load callback, this path also checks loadEnabled.
                if (loadEnabled && listener != null) {
                    listener.onLoadMore();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.updateItems(items);

        adapter.setItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, ItemViewHolder holder, int position) {
                // Only episode taps are handled: the adapter position is reported and the dialog
                // closes, while footer taps are ignored.
                if (data instanceof FeedItem) {
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View v, Object data, ItemViewHolder holder, int position) {
                return false;
            }
        });

        // Scrolls to one item before the selection so that item stays in view, for example
        // selectedIndex 5 scrolls to 4; the result is clamped to 0 for 0 or -1.
        int firstVisiblePos = Math.max(0, selectedIndex - 1);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(firstVisiblePos);
        }

        // Runs after the adapter exists, so the footer state matches loadEnabled from the start.
        updateFooter();
    }

    /**
     * Like addItems, this needs the adapter that initViews creates.
     */
    public void addItemsAt(int index, List items) {
        if (items != null && !items.isEmpty()) {
            adapter.insertItems(index, items);
        }
    }

    public interface EpisodeActionListener {
        void onItemSelected(int index);

        void onLoadMore();

        void onRefresh();
    }

    public static class FooterItem {
    }
}
