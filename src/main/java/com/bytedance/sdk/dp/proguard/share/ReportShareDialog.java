/*
 * Share panel for report scenarios: the base ShareDialog keeps only report, copy_link and
 * privacy_setting from the FeedSettings channel names, and shows all three when those names are
 * empty. Once the base layout is in place, onCreate replaces the panel title with another string
 * resource.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedSettings;

/**
 * 举报场景下弹出的分享弹框
 */
public class ReportShareDialog extends ShareDialog {

    public ReportShareDialog(@NonNull Context context) {
        super(context);
    }

    public static ShareDialog create3(Context context) {
        return new ReportShareDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = findViewById(R.id.ttdp_tv_share_dialog_title);
        textView.setText(getContext().getResources().getString(R.string.ttdp_str_draw_more));
    }

    @Override
    protected List<String> getAllowedItems() {
        List<String> allowedItems = new ArrayList<>();
        allowedItems.add("report");
        allowedItems.add("copy_link");
        allowedItems.add("privacy_setting");
        return allowedItems;
    }

    /**
     * Same three entries as getAllowedItems, so an empty config gives the widest set this dialog
     * allows.
     */
    @Override
    protected List<String> getDefaultItems() {
        List<String> items = new ArrayList<>();
        items.add("report");
        items.add("copy_link");
        items.add("privacy_setting");
        return items;
    }

    @Override
    protected List<String> getConfigItems() {
        return FeedSettings.getInstance().getCategoryNames();
    }
}
