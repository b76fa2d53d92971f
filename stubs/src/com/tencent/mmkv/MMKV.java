/*
 * Stand-in for MMKV (com.tencent:mmkv): the served AAR needs Android's native library, which the
 * Robolectric host lacks. Same calls, values kept in SharedPreferences once initialize() has run
 * (in memory before that).
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String id;
    private final Map<String, Object> memory = new HashMap<>();
    private SharedPreferences prefs;

    private MMKV(String id) {
        this.id = id;
    }

    public static synchronized String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /**
     * The mode and cryptKey are ignored, so values are kept unencrypted whatever key is passed; a
     * call before initialize() does not throw as in MMKV, and values wait in memory instead.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID);
            instances.put(mmapID, kv);
        }
        return kv;
    }

    private synchronized SharedPreferences prefs() {
        if (prefs == null && appContext != null) {
            prefs = appContext.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE);
            for (Map.Entry<String, Object> e : memory.entrySet()) put(e.getKey(), e.getValue());
            memory.clear();
        }
        return prefs;
    }

    /**
     * SharedPreferences has no double type, so a double is stored as a string prefixed "d:" that
     * decodeDouble parses back; decodeString on that key returns that string, where MMKV stores
     * doubles natively.
     */
    private void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) editor.remove(key);
        else if (value instanceof String) editor.putString(key, (String) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Double) editor.putString(key, "d:" + value);
        editor.apply();
    }

    private synchronized boolean store(String key, Object value) {
        if (prefs() != null) put(key, value);
        else memory.put(key, value);
        return true;
    }

    private synchronized Object read(String key) {
        if (prefs() != null) return prefs.getAll().get(key);
        return memory.get(key);
    }

    public boolean encode(String key, String value) { return store(key, value); }
    public boolean encode(String key, int value) { return store(key, value); }
    public boolean encode(String key, long value) { return store(key, value); }
    public boolean encode(String key, boolean value) { return store(key, value); }
    public boolean encode(String key, float value) { return store(key, value); }
    public boolean encode(String key, double value) { return store(key, value); }

    public String decodeString(String key, String defaultValue) {
        Object v = read(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = read(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = read(key);
        return v instanceof Long ? (Long) v : v instanceof Integer ? (Integer) v : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = read(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Object v = read(key);
        return v instanceof Float ? (Float) v : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        Object v = read(key);
        if (v instanceof Double) return (Double) v;
        if (v instanceof String && ((String) v).startsWith("d:")) return Double.parseDouble(((String) v).substring(2));
        return defaultValue;
    }

    public boolean containsKey(String key) {
        return read(key) != null;
    }

    public void removeValueForKey(String key) {
        store(key, null);
    }
}
