/*
 * Singleton that builds analytics events for grid widgets with EventBuilder and sends them with
 * report. getInstance creates the one instance lazily, using double-checked locking on a volatile
 * field, and each report method fills the event with category, item or scene fields.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.utils.LG;

class GridLogger {

    private static volatile GridLogger instance;

    private GridLogger() {
    }

    public static GridLogger getInstance() {
        if (instance == null) {
            synchronized (GridLogger.class) {
                if (instance == null) {
                    instance = new GridLogger();
                }
            }
        }
        return instance;
    }

    public void reportCategoryRefresh(DPWidgetGridParams codeId, String category) {
        if (codeId == null) return;
        // Maps card style to the tab type used for scene_type: style 2 gives 11, style 1 gives 1,
        // and any other style keeps 0.
        int tabType = 0;
        if (codeId.mCardStyle == 2) {
            tabType = 11;
        } else if (codeId.mCardStyle == 1) {
            tabType = 1;
        }
        // The params' scene is used as the event source, and position is always detail.
        EventBuilder builder = EventBuilder.create(category, "category_refresh_pull", codeId.mScene, null);
        builder.putString("category_name", category);
        builder.putString("position", "detail");
        builder.putString("scene_type", CategoryUtils.getSceneType(tabType));
        builder.report();
    }

    public void reportClientShow(String category, FeedItem item,
                                 long duration, long maxDuration, String from) {
        // A missing category, a null item or a group id of -1 is only logged, and no event is
        // sent.
        if (TextUtils.isEmpty(category)
                || item == null
                || item.getGroupId() == -1) {
            LG.d("GridLog", "grid client show category or groupId exception");
            return;
        }
        // from becomes the event source; both durations are forwarded unchanged.
        EventBuilder builder = EventBuilder.create(category, "client_show", from, null);
        builder.putString("category_name", category);
        builder.putLong("group_id", item.getGroupId());
        builder.putString("category_server", item.getCategoryServer());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.putLong("duration", duration);
        builder.putLong("max_duration", maxDuration);
        builder.report();
        LG.d("gridClientShow groupId = " + item.getGroupId() + ", duration = " + duration + ", maxDuration = " + maxDuration);
    }
}
