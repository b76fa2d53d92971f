/*
 * Reports two analytics events for the favorites page through EventBuilder: a client_show event
 * for a viewed item, with its durations, and an enter_page event. Both build their category from
 * getCategoryName, which looks up a channel for params.mScene and falls back to a fixed default
 * when the lookup is empty.
 */
package com.bytedance.sdk.dp.proguard.favorite;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

import unnamed.EventBuilder;
import unnamed.FeedItem;
import unnamed.PageSourceHelper;

public class FavoriteLogger {

    public static void logClientShow(DPWidgetUserProfileParam params, FeedItem item,
                                     long duration, long playDuration, Map<String, Object> extra) {
        String categoryName = getCategoryName(params);
        // The event is dropped, with only a debug log, when there is no item or its group id is
        // -1, so every reported client_show carries a real group id.
        if (TextUtils.isEmpty(categoryName) || item == null || item.getGroupId() == -1) {
            LG.d("EventLog", "favorite client show category or groupId exception");
            return;
        }
        EventBuilder builder = EventBuilder.create(getCategoryName(params), "client_show", params.mScene, extra);
        builder.putString("enter_from", "click_my_like");
        builder.putString("category_name", categoryName);
        builder.putString("scene_type", "block");
        builder.putString("category_name", "my_like");
        builder.putLong("group_id", item.getGroupId());
        builder.putString("category_server", item.getCategoryServer());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.putLong("duration", duration);
        // playDuration is reported as max_duration, next to the plain duration argument.
        builder.putLong("max_duration", playDuration);
        builder.report();
        LG.d("favorite client show groupId = " + item.getGroupId() + ", duration = " + duration + ", maxDuration = " + playDuration);
    }

    public static void logEnterPage(DPWidgetUserProfileParam params,
                                    boolean mine, String pageName, Map<String, Object> extra) {
        // The mine flag chooses between the two enter_type values, so callers only say whose page
        // is being opened.
        String enterType = mine ? "click_more_mine" : "click_others";
        EventBuilder builder = EventBuilder.create(getCategoryName(params), "enter_page", params.mScene, extra);
        builder.putString("enter_type", enterType);
        builder.putString("page_name", pageName);
        builder.report();
    }

    private static String getCategoryName(DPWidgetUserProfileParam params) {
        String category = PageSourceHelper.getChannel(params.mScene);
        // An empty channel, such as an unknown scene, falls back to the fixed draw-detail category
        // rather than sending an empty category.
        return TextUtils.isEmpty(category) ? "hotsoon_video_detail_draw" : category;
    }
}
