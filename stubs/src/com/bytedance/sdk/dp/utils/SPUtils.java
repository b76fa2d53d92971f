/* Stand-in for the content SDK's SPUtils (not served): typed access to one SharedPreferences file. */
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SPUtils {
    private final String name;

    /** The SDK's default preference file. */
    public static SPUtils getDefault() {
        return SpUtilsProvider.getSpUtils();
    }

    /** The preference file of that name. */
    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    SPUtils(String name) {
        this.name = name;
    }

    private SharedPreferences sp() {
        return InnerManager.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public Set<String> getStringSet(String key, Set<String> def) {
        return sp().getStringSet(key, def);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, Set<String> value) {
        sp().edit().putStringSet(key, value == null ? null : new HashSet<>(value)).apply();
    }
}
