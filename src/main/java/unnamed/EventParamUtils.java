package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

import java.util.Map;

/**
 * Joins an item's extra JSON text and its extra parameters into one object for an event.
 */
public final class EventParamUtils {
    private EventParamUtils() {
    }

    public static JSONObject combine(String extra, Map<String, Object> params) {
        JSONObject json = JSON.build(extra);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                JSON.putObject(json, entry.getKey(), entry.getValue());
            }
        }
        return json;
    }
}
