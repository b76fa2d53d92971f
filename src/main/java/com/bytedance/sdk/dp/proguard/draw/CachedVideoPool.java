/*
 * Persists a short list of feed videos as one JSON array string in SpUtils under KEY. Every call
 * reads the whole stored list, changes it and writes it back, so nothing is held in memory between
 * calls.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SpUtilsProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedItem;
import unnamed.FeedResponseParser;

/**
 * The last videos loaded from the network (at most 10), kept on the device so the feed has
 * something to show on a weak network.
 */
final class CachedVideoPool {
    private static final String KEY = "draw_cached_videos";
    private static final int MAX = 10;
    private static final CachedVideoPool INSTANCE = new CachedVideoPool();

    private CachedVideoPool() {
    }

    static CachedVideoPool getInstance() {
        return INSTANCE;
    }

    private List<FeedItem> read() {
        List<FeedItem> list = new ArrayList<>();
        JSONArray array = JSON.buildArr(SpUtilsProvider.getSpUtils().getString(KEY, null));
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                FeedItem item = FeedResponseParser.parseFeedItem(json);
                // Items rebuilt from storage are flagged as local cache.
                item.setLocalCache(true);
                list.add(item);
            }
        }
        return list;
    }

    private void write(List<FeedItem> list) {
        JSONArray array = new JSONArray();
        for (FeedItem item : list) {
            array.put(item.toJson());
        }
        SpUtilsProvider.getSpUtils().put(KEY, array.toString());
    }

    List<FeedItem> getCachedItems() {
        List<FeedItem> list = read();
        // An empty store gives null rather than an empty list.
        return list.isEmpty() ? null : list;
    }

    /** Keeps the newest videos of a loaded page, dropping the oldest beyond MAX. */
    void saveItems(List<?> loaded) {
        if (loaded == null) {
            return;
        }
        List<FeedItem> list = read();
        for (Object o : loaded) {
            // Only video items are kept; other entries of the page are skipped.
            if (o instanceof FeedItem && ((FeedItem) o).isVideo()) {
                list.add((FeedItem) o);
            }
        }
        // The oldest entries sit at the front: 7 stored plus 6 new gives 13, and the first 3 are
        // dropped.
        while (list.size() > MAX) {
            list.remove(0);
        }
        write(list);
    }

    void removeItem(FeedItem item) {
        if (item == null) {
            return;
        }
        List<FeedItem> list = read();
        // Walks backwards so a removal does not shift the entries still to be checked; every entry
        // with the same group id goes.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getGroupId() == item.getGroupId()) {
                list.remove(i);
            }
        }
        write(list);
    }
}
