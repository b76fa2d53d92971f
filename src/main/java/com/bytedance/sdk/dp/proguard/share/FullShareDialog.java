/*
 * Share panel whose entries are the FeedSettings channel names, filtered by the base ShareDialog
 * to me, report, copy_link, share, dislike and privacy_setting in config order without duplicates.
 * When the name list is empty, copy_link alone is shown.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedSettings;

/**
 * 选项取自频道配置的分享弹框
 */
public class FullShareDialog extends ShareDialog {

    public FullShareDialog(@NonNull Context context) {
        super(context);
    }

    public static ShareDialog create4(Context context) {
        return new FullShareDialog(context);
    }

    @Override
    protected List<String> getAllowedItems() {
        List<String> allowedItems = new ArrayList<>();
        allowedItems.add("me");
        allowedItems.add("report");
        allowedItems.add("copy_link");
        allowedItems.add("share");
        allowedItems.add("dislike");
        allowedItems.add("privacy_setting");
        return allowedItems;
    }

    @Override
    protected List<String> getDefaultItems() {
        List<String> items = new ArrayList<>();
        items.add("copy_link");
        return items;
    }

    @Override
    protected List<String> getConfigItems() {
        return FeedSettings.getInstance().getCategoryNames();
    }

}
