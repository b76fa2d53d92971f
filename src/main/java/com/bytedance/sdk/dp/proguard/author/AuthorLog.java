/*
 * Builds and reports two analytics events for the author profile page through EventBuilder:
 * client_show for a feed item shown on the profile, and enter_page when the page opens. Both
 * methods are static and keep no state. Each call creates one builder, fills in fixed fields and
 * fields taken from the item, then calls report.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

import unnamed.EventBuilder;
import unnamed.FeedItem;

public class AuthorLog {

    public static void logClientShow(String category, FeedItem item, long startTime, long endTime, String enterSource, Map<String, Object> extras) {
        // The event is dropped, with only a debug log, when category is null or empty, item is
        // null, or the item's group id is the -1 sentinel.
        if (TextUtils.isEmpty(category) || item == null || item.getGroupId() == -1) {
            LG.d("AuthorLog", "author client show category or groupId exception");
            return;
        }
        EventBuilder builder = EventBuilder.create(category, "client_show", enterSource, extras);
        builder.putString("category_name", "profile");
        builder.putString("enter_from", "click_pgc");
        builder.putString("scene_type", "block");
        builder.putLong("group_id", item.getGroupId());
        builder.putString("category_server", item.getCategory());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        // startTime is sent as duration and endTime as max_duration, exactly as passed.
        builder.putLong("duration", startTime);
        builder.putLong("max_duration", endTime);
        builder.report();
        LG.d("author client show groupId = " + item.getGroupId() + ", duration = " + startTime + ", maxDuration = " + endTime);
    }

    /**
     * item may be null, and then only page_name and enter_type are sent. group is the category
     * argument of create. enterFrom takes the create slot that logClientShow gives to enterSource,
     * while enterSource here is sent as enter_type.
     */
    public static void logEnterPage(@Nullable FeedItem item, int loadType, String enterSource, String enterFrom, String group, Map<String, Object> map) {
        EventBuilder builder = EventBuilder.create(group, "enter_page", enterFrom, map);
        builder.putString("page_name", "profile");
        builder.putString("enter_type", enterSource);
        if (item != null) {
            builder.putString("category_server", item.getCategory());
            builder.putLong("group_id", item.getGroupId());
            builder.putLong("item_id", item.getItemId());
            builder.putInt("group_source", item.getGroupSource());
        }
        builder.report();
    }
}
