/* Stand-in for the content SDK's JSON helper (not served): null-safe org.json reads and writes. */
package com.bytedance.sdk.dp.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JSON {
    private JSON() {
    }

    public static JSONObject build() {
        return new JSONObject();
    }

    /** Parses text; blank or malformed text gives an empty object. */
    public static JSONObject build(String text) {
        try {
            if (text != null && text.trim().length() > 0) {
                return new JSONObject(text);
            }
        } catch (Exception ignored) {
        }
        return new JSONObject();
    }

    public static JSONArray buildArr() {
        return new JSONArray();
    }

    public static JSONArray buildArr(String text) {
        try {
            if (text != null && text.trim().length() > 0) {
                return new JSONArray(text);
            }
        } catch (Exception ignored) {
        }
        return new JSONArray();
    }

    public static String getString(JSONObject json, String key) {
        return getString(json, key, "");
    }

    public static String getString(JSONObject json, String key, String def) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return def;
        }
        return json.optString(key, def);
    }

    public static int getInt(JSONObject json, String key) {
        return getInt(json, key, 0);
    }

    public static int getInt(JSONObject json, String key, int def) {
        return json == null || key == null ? def : json.optInt(key, def);
    }

    public static long getLong(JSONObject json, String key) {
        return getLong(json, key, 0L);
    }

    public static long getLong(JSONObject json, String key, long def) {
        return json == null || key == null ? def : json.optLong(key, def);
    }

    public static double getDouble(JSONObject json, String key, double def) {
        return json == null || key == null ? def : json.optDouble(key, def);
    }

    public static boolean getBoolean(JSONObject json, String key, boolean def) {
        return json == null || key == null ? def : json.optBoolean(key, def);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null || key == null ? null : json.optJSONObject(key);
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        return json == null || key == null ? null : json.optJSONArray(key);
    }

    public static Object getObject(JSONObject json, String key) {
        return json == null || key == null ? null : json.opt(key);
    }

    public static void putObject(JSONObject json, String key, Object value) {
        try {
            if (json != null && key != null) {
                json.put(key, value);
            }
        } catch (Exception ignored) {
        }
    }

    public static void putInt(JSONObject json, String key, int value) {
        putObject(json, key, value);
    }

    public static void putLong(JSONObject json, String key, long value) {
        putObject(json, key, value);
    }
}
