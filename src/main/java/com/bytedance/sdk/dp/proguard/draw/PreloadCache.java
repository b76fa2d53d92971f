package com.bytedance.sdk.dp.proguard.draw;

import android.text.TextUtils;

import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SpUtilsProvider;



import unnamed.FeedItem;
import unnamed.FeedResponseParser;

/**
 * Keeps one video from the last feed page for the next session, so the feed can open on it before
 * the network answers. Taking it removes it.
 */
final class PreloadCache {
    private static final String KEY = "draw_preload_item";
    private static final PreloadCache INSTANCE = new PreloadCache();

    private PreloadCache() {
    }

    static PreloadCache getInstance() {
        return INSTANCE;
    }

    void savePreloaded(FeedItem item) {
        if (item != null) {
            SpUtilsProvider.getSpUtils().put(KEY, item.toJson().toString());
        }
    }

    FeedItem takePreloaded() {
        String text = SpUtilsProvider.getSpUtils().getString(KEY, null);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpUtilsProvider.getSpUtils().put(KEY, "");
        FeedItem item = FeedResponseParser.parseFeedItem(JSON.build(text));
        item.setPreloaded(true);
        return item;
    }
}
