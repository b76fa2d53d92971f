package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The ad block of the feed settings (JSON): retries, cache sizes, paging and extra entries.
 */
public class FeedAdConfig {
    private final JSONObject json;

    public FeedAdConfig(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public int getRetryCount() {
        return JSON.getInt(json, "retry_count", 8);
    }

    public int getCacheLimitMb() {
        return JSON.getInt(json, "cache_limit_mb", -1);
    }

    public int getImageCacheKb() {
        return JSON.getInt(json, "image_cache_kb", 800);
    }

    public int getVideoCacheKb() {
        return JSON.getInt(json, "video_cache_kb", 800);
    }

    public int getFeedCacheKb() {
        return JSON.getInt(json, "feed_cache_kb", 800);
    }

    public int getListCacheKb() {
        return JSON.getInt(json, "list_cache_kb", 800);
    }

    public int getRefreshInterval() {
        return JSON.getInt(json, "refresh_interval", 1440);
    }

    public int getEnabledAC() {
        return JSON.getInt(json, "enabled_a_c", 0);
    }

    public int getPageSize() {
        return JSON.getInt(json, "page_size", 25);
    }

    public int getPageDelayMs() {
        return JSON.getInt(json, "page_delay_ms", 400);
    }

    public double getRatio() {
        return JSON.getDouble(json, "ratio", 0.4);
    }
    /** The values are read from the block on demand; nothing is loaded ahead. */
    public void load() {
    }

    /** Nothing is cached, so there is nothing to refresh. */
    public void refresh() {
    }

    /** Nothing to prepare before the cache values are read. */
    public void prepare() {
    }

    /** The per-key extra entries, or null when the block has none. */
    public Extra getExtra() {
        JSONObject block = JSON.getJsonObject(json, "extra");
        return block == null ? null : new Extra(block);
    }

    /**
     * Extra entries of the ad block, by key.
     */
    public static class Extra {
        private final JSONObject json;

        public Extra(JSONObject json) {
            this.json = json;
        }

        public Map<String, Object> getMap() {
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.opt(key));
            }
            return map;
        }
    }
}
