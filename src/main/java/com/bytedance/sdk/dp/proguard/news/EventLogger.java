package com.bytedance.sdk.dp.proguard.news;

import java.util.Map;

import unnamed.EventBuilder;
import unnamed.FeedItem;

/**
 * Analytics of one news channel: how items stay in view, which items the host filtered out and how
 * long each list request took.
 */
class EventLogger {
    private final String category;
    private final Map<String, Object> extras;

    EventLogger(String category, Map<String, Object> extras) {
        this.category = category;
        this.extras = extras;
    }

    /** How a channel's items were entered: the recommended channel is "click_headline". */
    static String getEnterFrom(String category) {
        return "__all__".equals(category) ? "click_headline" : "click_category";
    }

    void reportFilter(long groupId, String scene) {
        EventBuilder.create(category, "news_filter", scene, extras)
                .putLong("group_id", groupId)
                .report();
    }

    void reportDuration(FeedItem item, long showDuration, long maxDuration, String scene, boolean banner, long bannerGroupId) {
        EventBuilder builder = EventBuilder.create(category, "client_show", scene, extras)
                .putLong("group_id", item.getGroupId())
                .putLong("duration", showDuration)
                .putLong("max_duration", maxDuration)
                .putString("category_name", category);
        if (banner) {
            builder.putLong("from_gid", bannerGroupId);
        }
        builder.report();
    }

    /** A list request: time taken, kind (0 open, 1 refresh, 2 load more), cache use and result code. */
    void report(long elapsed, int type, int cache, int code, String scene) {
        EventBuilder.create(category, "news_request", scene, extras)
                .putLong("duration", elapsed)
                .putInt("load_type", type)
                .putInt("cache", cache)
                .putInt("code", code)
                .report();
    }
}
