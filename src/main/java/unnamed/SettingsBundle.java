/*
 * Wraps the feed settings JSON and hands out one typed wrapper per top-level block: display,
 * page_info, channel, feature, ad and cache. Each getter looks up its key through block and builds
 * a new wrapper on every call. It returns null when the key holds no object, so callers must
 * null-check each result.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * The feed settings (JSON) in blocks, each null when absent.
 */
public class SettingsBundle {
    private final JSONObject json;

    public SettingsBundle(JSONObject json) {
        // A null settings object becomes an empty one, so every getter returns null instead of
        // failing.
        this.json = json == null ? new JSONObject() : json;
    }

    private JSONObject block(String key) {
        return JSON.getJsonObject(json, key);
    }

    public DisplayConfig getDisplayConfig() {
        JSONObject block = block("display");
        return block == null ? null : new DisplayConfig(block);
    }

    public ViewConfig getPageInfo() {
        JSONObject block = block("page_info");
        return block == null ? null : new ViewConfig(block);
    }

    public UiConfig getLoadConfig() {
        JSONObject block = block("channel");
        return block == null ? null : new UiConfig(block);
    }

    public FeatureConfig getRequestParams() {
        JSONObject block = block("feature");
        return block == null ? null : new FeatureConfig(block);
    }

    public FeedAdConfig getAdParams() {
        JSONObject block = block("ad");
        return block == null ? null : new FeedAdConfig(block);
    }

    public PageConfig getCacheConfig() {
        JSONObject block = block("cache");
        return block == null ? null : new PageConfig(block);
    }
}
