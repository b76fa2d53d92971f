/*
 * Wraps one JSON object and reads settings from it on each call. Every getter looks up a single
 * key and passes its own fallback to the JSON helper. Nothing is cached, so a change to the
 * wrapped object shows on the next call. A null block is swapped for an empty object at
 * construction, and the list getters return null whenever the array lookup gives null.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The feature block of the feed settings (JSON): switches, tab names, timeouts.
 */
public class FeatureConfig {
    private final JSONObject json;

    public FeatureConfig(JSONObject json) {
        // Swapping null for an empty object keeps every later lookup off a null receiver, so no
        // getter needs its own null check.
        this.json = json == null ? new JSONObject() : json;
    }

    public int getEnabledA() {
        return JSON.getInt(json, "enabled_a", 1);
    }

    public int getEnabledB() {
        return JSON.getInt(json, "enabled_b", 1);
    }

    public int getEnabledC() {
        return JSON.getInt(json, "enabled_c", 1);
    }

    public int getEnabledD() {
        return JSON.getInt(json, "enabled_d", 1);
    }

    public int getEnabledE() {
        return JSON.getInt(json, "enabled_e", 1);
    }

    public int getEnabledF() {
        return JSON.getInt(json, "enabled_f", 1);
    }

    public int getEnabledG() {
        return JSON.getInt(json, "enabled_g", 1);
    }

    /**
     * This switch, enabled_j, enabled_k and enabled_a_b fall back to 0, while the other enabled_
     * switches fall back to 1.
     */
    public int getEnabledH() {
        return JSON.getInt(json, "enabled_h", 0);
    }

    public int getEnabledI() {
        return JSON.getInt(json, "enabled_i", 1);
    }

    public int getEnabledJ() {
        return JSON.getInt(json, "enabled_j", 0);
    }

    public int getEnabledK() {
        return JSON.getInt(json, "enabled_k", 0);
    }

    public int getEnabledL() {
        return JSON.getInt(json, "enabled_l", 1);
    }

    public int getEnabledM() {
        return JSON.getInt(json, "enabled_m", 1);
    }

    public int getEnabledN() {
        return JSON.getInt(json, "enabled_n", 1);
    }

    public int getEnabledAB() {
        return JSON.getInt(json, "enabled_a_b", 0);
    }

    public List<String> getCategoryNames() {
        // Returns null rather than an empty list when the array lookup yields null, so callers
        // must check for it; an empty array gives an empty list.
        return strings(JSON.getJsonArray(json, "category_names"));
    }

    public List<String> getTabNames() {
        return strings(JSON.getJsonArray(json, "tab_names"));
    }

    public int getTabIndex() {
        return JSON.getInt(json, "tab_index", 1);
    }

    public int getModeC() {
        return JSON.getInt(json, "mode_c", 1);
    }

    public long getTimeoutMs() {
        // Unlike the int getters, this one returns a long, with a 3000 ms fallback.
        return JSON.getLong(json, "timeout_ms", 3000L);
    }

    public int getCacheLimitKb() {
        return JSON.getInt(json, "cache_limit_kb", 24);
    }

    public List<String> getHiddenChannels() {
        return strings(JSON.getJsonArray(json, "hidden_channels"));
    }

    public List<String> getMenuTitles() {
        return strings(JSON.getJsonArray(json, "menu_titles"));
    }

    public int getModeD() {
        return JSON.getInt(json, "mode_d", 1);
    }

    public int getChannelCount() {
        return JSON.getInt(json, "channel_count", 1);
    }

    public int getModeE() {
        return JSON.getInt(json, "mode_e", 1);
    }

    public boolean getFlagA() {
        // These three are boolean switches; flag_d and flag_e below are ints with a 0 fallback
        // despite the shared naming.
        return JSON.getBoolean(json, "flag_a", true);
    }

    public boolean getFlagB() {
        return JSON.getBoolean(json, "flag_b", true);
    }

    public boolean getFlagC() {
        return JSON.getBoolean(json, "flag_c", true);
    }

    public int getFlagD() {
        return JSON.getInt(json, "flag_d", 0);
    }

    public int getFlagE() {
        return JSON.getInt(json, "flag_e", 0);
    }

    /**
     * Copies the array into a new list in index order, one entry per element. optString gives each
     * element's string form, so numbers and booleans come back as text. The null return is kept
     * distinct from an empty list.
     */
    private static List<String> strings(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
