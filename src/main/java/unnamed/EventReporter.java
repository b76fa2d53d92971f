package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

public class EventReporter {
    /**
     * volatile keeps the double-checked lock from publishing a partly built instance to other
     * threads.
     */
    private static volatile EventReporter instance;

    private EventReporter() {
    }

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
        // Calls with an empty tag or label are dropped silently.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(label)) {
            String scene = params == null ? null : JSON.getString(params, "scene", null);
            EventBuilder builder = EventBuilder.create(tag, label, scene, null);
            builder.putAll(params);
            builder.report();
        }
    }
}
