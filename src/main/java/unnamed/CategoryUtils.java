package unnamed;

import com.bytedance.sdk.dp.DPRole;

import java.util.Map;

/**
 * Names a content page for analytics (category, entrance, scene and component of a feed type) and
 * reports the page's enter, show, stay and slide-in events. Feed types: 0 recommended, 2 host list,
 * 15 follow, 16 mix list, 17 share, 18 push, 19/20 mix, 100 live, 1/11 grid.
 */
public final class CategoryUtils {
    private CategoryUtils() {
    }

    public static String getCategoryName(int scene, int category) {
        switch (scene) {
            case 0:
                return "hotsoon_video_detail_draw";
            case 1:
            case 11:
                return "grid";
            case 2:
                return category == 1 ? "favorite" : "profile";
            case 15:
                return "open_sdk_follow_chan";
            case 16:
            case 19:
            case 20:
                return "mix";
            case 17:
                return "share";
            case 18:
                return "push";
            case 100:
                return "live";
            default:
                return "draw_" + scene;
        }
    }

    public static String getEnterFrom(FeedItem item, int scene, int category) {
        if (scene == 16 || scene == 19 || scene == 20) {
            return "click_compilation";
        }
        if (scene == 1 || scene == 11 || scene == 2) {
            return "click_" + getCategoryName(scene, category);
        }
        return item != null && !item.isRootItem() ? "click_share" : "click_category";
    }

    public static String getEnterFromWithRole(FeedItem item, int scene, int category, DPRole role) {
        if (role == DPRole.HOST) {
            return "click_watch_together";
        }
        if (role == DPRole.USER) {
            return "click_join_watch_together";
        }
        return getEnterFrom(item, scene, category);
    }

    public static String getListEntrance(int scene, int category) {
        return scene == 0 ? "draw" : getCategoryName(scene, category);
    }

    public static String getPreviousPagePosition(int page) {
        return page > 0 ? "detail" : "list";
    }

    public static String getSceneType(int scene) {
        return scene == 0 || scene == 15 ? "immersion" : "secondary";
    }

    public static String getComponentType(int scene) {
        return scene == 1 || scene == 11 ? "grid" : "draw";
    }

    public static void reportEnter(String category, String scene, int sceneType, int sourceType, long groupId, String enterFrom,
                                   Map<String, Object> extras) {
        EventBuilder.create(category, "enter_category", scene, extras)
                .putString("enter_from", enterFrom)
                .putInt("scene_type", sceneType)
                .putInt("source_type", sourceType)
                .putLong("group_id", groupId)
                .report();
    }

    public static void reportMixStart(String category, int sceneType, String scene, Map<String, Object> extras) {
        EventBuilder.create(category, "mix_start", scene, extras)
                .putInt("scene_type", sceneType)
                .report();
    }

    public static void reportPageShow(String category, FeedItem item, int feedType, String scene, int sourceType,
                                      Map<String, Object> extras) {
        EventBuilder builder = EventBuilder.create(category, "page_show", scene, extras)
                .putInt("feed_type", feedType)
                .putInt("source_type", sourceType);
        if (item != null) {
            builder.putLong("group_id", item.getGroupId());
        }
        builder.report();
    }

    public static void reportDuration(String category, String page, String scene, long duration, Map<String, Object> extras) {
        EventBuilder.create(category, "stay_category", scene, extras)
                .putString("page", page)
                .putLong("stay_time", duration)
                .report();
    }

    /** A video the user marked "not interested" in a list ("rt_dislike"). */
    public static void reportDislike(String category, String scene, Map<String, Object> extras, FeedItem item, int count,
                                     int reason, String position) {
        EventBuilder builder = EventBuilder.create(category, "rt_dislike", scene, extras)
                .putInt("count", count)
                .putInt("reason", reason)
                .putString("position", position);
        if (item != null) {
            builder.putLong("group_id", item.getGroupId());
        }
        builder.report();
    }

    public static void reportSlideIn(Object data, String category, String scene, long duration, int feedType, int sourceType,
                                     String title, String reason, Map<String, Object> extras) {
        EventBuilder builder = EventBuilder.create(category, "slide_in", scene, extras)
                .putLong("duration", duration)
                .putInt("feed_type", feedType)
                .putInt("source_type", sourceType)
                .putString("video_type", title)
                .putString("render_reason", reason);
        if (data instanceof FeedItem) {
            builder.putLong("group_id", ((FeedItem) data).getGroupId());
        }
        builder.report();
    }
}
