package unnamed;

import org.json.JSONObject;

/**
 * Told the content settings (the data of the settings call) when SettingManager has them.
 */
public interface PluginListener {
    void parseConfig(JSONObject config);
}
