/*
 * Singleton that turns a tag, label and JSON params into a built event and sends it on, while
 * report only writes a one-line debug log entry for each event it is given.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import org.json.JSONObject;

import java.util.List;

public class EventReporter {
    private static volatile EventReporter instance;

    private EventReporter() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    public void reportEvent(String tag, String label, JSONObject params) {
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(label)) {
            // The scene comes from the params' "scene" key, and is null when params is null.
            String scene = params == null ? null : JSON.getString(params, "scene", null);
            EventBuilder builder = EventBuilder.create(tag, label, scene, null);
            builder.putAll(params);
            builder.report();
        }
    }

    /**
     * Hands one built event to the log: its name, category, parameters and attached items.
     */
    public void report(String eventName, String category, JSONObject params, List<EventItem> items) {
        LG.d("EventReporter", eventName + " [" + category + "] " + params + (items == null ? "" : " items=" + items.size()));
    }
}
