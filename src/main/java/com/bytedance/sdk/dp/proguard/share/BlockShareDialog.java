/*
 * Share panel limited to blocking, unblocking and privacy options. The base ShareDialog filters
 * the FeedSettings channel names down to block, unblock and privacy_setting, and shows only
 * privacy_setting when that name list is empty. updateBlockItem and updateUnblockItem remove an
 * entry, and must be called before the dialog is first shown, because the list is copied into the
 * adapter when the views are created.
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
 * 拉黑等场景下弹出的分享弹框
 */
public class BlockShareDialog extends ShareDialog {

    public BlockShareDialog(@NonNull Context context) {
        super(context);
    }

    public static BlockShareDialog create2(Context context) {
        return new BlockShareDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the title view only exists once the base class has set
        // the content view.
        TextView textView = findViewById(R.id.ttdp_tv_share_dialog_title);
        textView.setText(getContext().getResources().getString(R.string.ttdp_str_draw_more));
    }

    @Override
    protected List<String> getAllowedItems() {
        List<String> allowedItems = new ArrayList<>();
        allowedItems.add("block");
        allowedItems.add("unblock");
        allowedItems.add("privacy_setting");
        return allowedItems;
    }

    @Override
    protected List<String> getDefaultItems() {
        List<String> items = new ArrayList<>();
        items.add("privacy_setting");
        return items;
    }

    @Override
    protected List<String> getConfigItems() {
        return FeedSettings.getInstance().getCategoryNames();
    }

    public void updateBlockItem(boolean isBlock) {
        if (!isBlock && items != null) {
            items.remove("block");
        }
    }

    public void updateUnblockItem(boolean isUnblock) {
        if (!isUnblock && items != null) {
            items.remove("unblock");
        }
    }
}
