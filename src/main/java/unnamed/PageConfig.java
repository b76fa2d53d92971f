/*
 * Reads the page_info block of the feed settings, with a fixed default for each value the block
 * lacks.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * The cache/page block of the feed settings (JSON).
 */
public class PageConfig {
    private final JSONObject json;

    public PageConfig(JSONObject json) {
        // A null object becomes an empty one, so every getter falls back to its default.
        this.json = json == null ? new JSONObject() : json;
    }

    public PageInfo getPageInfo() {
        JSONObject block = JSON.getJsonObject(json, "page_info");
        // Returns null when the settings have no page_info block, rather than an all-default
        // PageInfo.
        return block == null ? null : new PageInfo(block);
    }

    /**
     * Gaps and limit of the page.
     */
    public static class PageInfo {
        private final JSONObject json;

        public PageInfo(JSONObject json) {
            this.json = json == null ? new JSONObject() : json;
        }

        /**
         * Both gaps default to 70, and the limit to 50, when absent.
         */
        public int getGapA() {
            return JSON.getInt(json, "gap_a", 70);
        }

        public int getGapB() {
            return JSON.getInt(json, "gap_b", 70);
        }

        public int getLimitA() {
            return JSON.getInt(json, "limit_a", 50);
        }
    }
}
