package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bytedance.sdk.dp.proguard.bu.u20a4;
import com.bytedance.sdk.dp.proguard.bu.ua1e;

/**
 * Converts response objects. The JSON and string helpers return null instead of throwing on null
 * or unparsable input.
 */
final class JsonConverter {

    public static JSONArray toJsonArray(ua1e responseBody) {
        JSONArray result = null;
        try {
            if (responseBody != null) {
                String bodyString = toRawString(responseBody);
                // A null body string makes the constructor throw, which the catch turns into null.
                result = new JSONArray(bodyString);
            }
        } catch (Throwable ignore) {
        }
        return result;
    }

    public static Map<String, String> toStringMap(u20a4 response) {
        Map<String, String> result = null;
        // Returns null when the response or its inner object is null. If a name repeats, the later
        // index wins.
        if (response != null && response.ᚚ() != null) {
            result = new HashMap<>();
            int count = response.ᚚ().ᘴ();
            for (int i = 0; i < count; i++) {
                result.put(response.ᚚ().න(i), response.ᚚ().ඥ(i));
            }
        }
        return result;
    }

    public static String toRawString(ua1e responseBody) {
        String bodyString = null;
        try {
            if (responseBody != null) {
                bodyString = responseBody.ᑕ();
            }
        } catch (Throwable ignore) {
        }
        return bodyString;
    }

    public static JSONObject toJsonObject(ua1e responseBody) {
        JSONObject result = null;
        try {
            if (responseBody != null) {
                String bodyString = toRawString(responseBody);
                result = new JSONObject(bodyString);
            }
        } catch (Throwable ignore) {
        }
        return result;
    }

}
