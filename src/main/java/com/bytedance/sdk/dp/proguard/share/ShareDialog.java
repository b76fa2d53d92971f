/*
 * Bottom-sheet dialog showing a horizontal row of share entries identified by type strings. The
 * constructor builds the entry list from overridable hooks: channel names from FeedSettings
 * filtered against the allowed set, or the default set when there are no names. The update methods
 * can then drop entries. The first show triggers onCreate, which copies the list into a
 * ShareAdapter, so later updates are not displayed. A tap on an entry reports its type to the
 * ItemSelectListener and dismisses the dialog, and dismissal clears the listener.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedSettings;

/**
 * 分享面板弹窗
 */

public class ShareDialog extends Dialog {

    private View cancelLayout;
    private TextView cancelButton;
    private RecyclerView recyclerView;

    private ShareAdapter adapter;

    private ItemSelectListener listener;

    protected List<String> items;

    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * initItems calls overridable hooks before a subclass constructor has finished, so overrides
     * must not depend on subclass fields.
     */
    public ShareDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
        initItems();
    }

    /**
     * 初始化items
     */
    private void initItems() {
        // The copy keeps filtering from changing the list FeedSettings returns. If filtering
        // removes every name, the result stays empty. Only an empty name list falls back to
        // getDefaultItems, whose result is used unfiltered.
        items = new ArrayList<>(getConfigItems());
        if (!items.isEmpty()) {
            filterItems(items);
        } else {
            items = getDefaultItems();
        }
    }

    protected List<String> getDefaultItems() {
        List<String> items = new ArrayList<>();
        items.add("me");
        items.add("report");
        items.add("copy_link");
        items.add("dislike");
        items.add("privacy_setting");
        return items;
    }

    protected List<String> getConfigItems() {
        return FeedSettings.getInstance().getCategoryNames();
    }

    protected List<String> getAllowedItems() {
        List<String> allowedItems = new ArrayList<>();
        allowedItems.add("me");
        allowedItems.add("report");
        allowedItems.add("copy_link");
        allowedItems.add("dislike");
        allowedItems.add("privacy_setting");
        allowedItems.add("share");
        return allowedItems;
    }

    public static ShareDialog create(Context context) {
        return new ShareDialog(context);
    }

    private void initViews() {
        cancelLayout = findViewById(R.id.ttdp_share_layout_cancel1);
        cancelButton = findViewById(R.id.ttdp_share_layout_cancel2);
        cancelLayout.setOnClickListener(dismissClickListener);
        cancelButton.setOnClickListener(dismissClickListener);
        recyclerView = findViewById(R.id.ttdp_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new ShareAdapter(getContext(), new ShareAdapter.ShareItemListener() {
            @Override
            public void onItemClick(String itemType) {
                if (listener != null) {
                    listener.onItemSelected(itemType);
                }
                dismiss();
            }
        });
        // A snapshot of items is taken here, so update methods called after this point do not
        // change the adapter.
        List<Object> datas = new ArrayList<>();
        datas.addAll(items);
        adapter.addItems(datas);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Keeps allowed types in first-seen order and drops repeats. Example: names [share, me, share,
     * foo] with the base allowed set give [share, me].
     */
    private void filterItems(@NonNull List<String> shareItems) {
        List<String> copyItems = new ArrayList<>(shareItems);
        shareItems.clear();
        List<String> allowedItems = getAllowedItems();
        for (int i = 0; i < copyItems.size(); i++) {
            String type = copyItems.get(i);
            if (allowedItems.contains(type) && !shareItems.contains(type)) {
                shareItems.add(type);
            }
        }
    }

    /**
     * Because the listener is cleared, a dialog reused after dismissal reports nothing until
     * setListener is called again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        listener = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_draw_share_layout);
        // A failure while setting the window animation is swallowed, so the dialog still opens.
        if (getWindow() != null) {
            try {
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable ignored) {
            }
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    @Override
    public void show() {
        // Attributes are adjusted after super.show, once the window is attached: the dialog is
        // pinned to the bottom at full width with zero decor padding, and any failure leaves the
        // default layout.
        super.show();
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(layoutParams);
            } catch (Throwable ignored) {
            }
        }
    }


    /**
     * Removal only: passing true never re-adds an entry. It must run before the first show to
     * affect what is displayed.
     */
    public void updateShareItem(boolean allowShare) {
        if (!allowShare && items != null) {
            items.remove("share");
        }
    }

    public void updateReportItem(boolean allowReport) {
        if (!allowReport && items != null) {
            items.remove("report");
        }
    }

    public void updateCopyLinkItem(boolean allowCopyLink) {
        if (!allowCopyLink && items != null) {
            items.remove("copy_link");
        }
    }

    public void updateMeItem(boolean allowMe) {
        if (!allowMe && items != null) {
            items.remove("me");
        }
    }

    public void updateDislikeItem(boolean allowDislike) {
        if (!allowDislike && items != null) {
            items.remove("dislike");
        }
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(String type);
    }
}
