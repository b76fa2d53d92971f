/*
 * Reports card show and click analytics events. Both paths create an EventBuilder, map coreType to
 * a component_type label, and add fixed enter_from and sdk_version values plus the card position.
 * They append group_id and category_server when a FeedItem is given, then call report.
 */
package unnamed;

import com.bytedance.sdk.dp.DPComponentPosition;

import java.util.Map;

public class VideoCardReporter {

    /**
     * Click reports reuse reportEvent with a fixed event name, so they get the component_click
     * action.
     */
    public static void reportCardClick(String coreType, DPComponentPosition position, String categoryName, FeedItem feedItem, Map<String, Object> otherMap) {
        reportEvent("open_sv_daoliu_card", coreType, position, categoryName, feedItem, otherMap);
    }

    public static void reportCardShow(String coreType, DPComponentPosition position, String categoryName, FeedItem feedItem, Map<String, Object> otherMap) {
        // Adds the same fields as reportEvent, but with the component_show action and a fixed
        // event name.
        EventBuilder event = EventBuilder.create("open_sv_daoliu_card", "component_show", categoryName, otherMap);
        String xigua_k = getComponentType(coreType);
        event.putString("component_type", xigua_k);
        event.putString("enter_from", "click_category");
        event.putString("sdk_version", "3.7.0.1");
        // position must not be null, because getPosition is called unconditionally.
        event.putString("component_position", position.getPosition());
        // Without a FeedItem, the event is sent without group_id and category_server.
        if (feedItem != null) {
            event.putLong("group_id", feedItem.getGroupId());
            event.putString("category_server", feedItem.getCategoryServer());
        }
        event.report();
    }

    /**
     * The caller chooses the event name, and the action is always component_click.
     */
    public static void reportEvent(String evenType, String coreType, DPComponentPosition position, String categoryName, FeedItem feedItem, Map<String, Object> otherMap) {
        EventBuilder event = EventBuilder.create(evenType, "component_click", categoryName, otherMap);
        String xigua_k = getComponentType(coreType);
        event.putString("component_type", xigua_k);

        event.putString("enter_from", "click_category");
        event.putString("sdk_version", "3.7.0.1");
        event.putString("component_position", position.getPosition());
        if (feedItem != null) {
            event.putLong("group_id", feedItem.getGroupId());
            event.putString("category_server", feedItem.getCategoryServer());
        }
        event.report();
    }


    /**
     * Maps coreType to its reported label, e.g. video_short_card becomes image_card and
     * video_inner_push becomes inapp_push. Unlisted types give null, and a null coreType throws
     * NullPointerException in the string switch.
     */
    private static String getComponentType(String coreType) {
        String str = null;
        switch (coreType) {
            case "video_single_card":
                str = "video_single_card";
                break;
            case "video_short_card":
                str = "image_card";
                break;
            case "video_banner":
                str = "banner";
                break;
            case "video_pop":
                str = "popup";
                break;
            case "video_bubble":
                str = "bubble";
                break;
            case "video_universal_interface":
                str = "universal_interface";
                break;
            case "video_text_chain":
                str = "textlink";
                break;
            case "video_inner_push":
                str = "inapp_push";
                break;
        }
        return str;
    }
}
