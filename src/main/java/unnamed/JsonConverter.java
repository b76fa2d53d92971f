/*
 * Converts an OkHttp response into a JSON array, a JSON object, a raw string or a header map,
 * returning null instead of throwing on any failure. toJsonArray and toJsonObject read the body
 * through toRawString and then parse it. Because ResponseBody.string() consumes the body, only one
 * such call works per body.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;


final class JsonConverter {

    public static JSONArray toJsonArray(ResponseBody responseBody) {
        JSONArray result = null;
        try {
            if (responseBody != null) {
                String bodyString = toRawString(responseBody);
                result = new JSONArray(bodyString);
            }
        } catch (Throwable ignore) {
        }
        return result;
    }

    public static Map<String, String> toStringMap(Response response) {
        Map<String, String> result = null;
        // A null response gives null; a header repeated under one name keeps only its last value,
        // because later puts overwrite earlier ones.
        if (response != null && response.headers() != null) {
            result = new HashMap<>();
            int count = response.headers().size();
            for (int i = 0; i < count; i++) {
                result.put(response.headers().name(i), response.headers().value(i));
            }
        }
        return result;
    }

    public static String toRawString(ResponseBody responseBody) {
        String bodyString = null;
        try {
            if (responseBody != null) {
                bodyString = responseBody.string();
            }
        } catch (Throwable ignore) {
        }
        return bodyString;
    }

    public static JSONObject toJsonObject(ResponseBody responseBody) {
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
