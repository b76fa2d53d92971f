package unnamed;

import org.json.JSONObject;

/**
 * The content settings as the settings call answers them (or as saved): their update time, which
 * tells a change, and the settings object itself.
 */
public class PluginUpdateStore {
    private long updateTime;
    private JSONObject config;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public JSONObject getConfig() {
        return config;
    }

    public void setConfig(JSONObject config) {
        this.config = config;
    }

    /** Keeps the answer's data as the settings. */
    public void parse(JSONObject data) {
        this.config = data;
    }
}
