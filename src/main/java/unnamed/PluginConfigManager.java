/*
 * Parses the live plugin block list from a settings JSON object and hands it to ConfigHolder2. A
 * lazily created singleton gives itself to SettingManager as a listener through register.
 * parseConfig also reads update_time into a PluginUpdateStore that exists only for that call.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播插件屏蔽列表配置解析器
 */
public class PluginConfigManager implements PluginListener {

    private static volatile PluginConfigManager sInstance;

    private PluginConfigManager() {}

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static PluginConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (PluginConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new PluginConfigManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void parseConfig(JSONObject jsonObject) {
        PluginUpdateStore store = new PluginUpdateStore();
        long updateTimestamp = JSON.getLong(jsonObject, "update_time");
        store.setUpdateTime(updateTimestamp);
        JSONObject featureObj = JSON.getJsonObject(jsonObject, "features");
        JSONArray blackList = JSON.getJsonArray(featureObj, "live_plugin_block_list");
        ArrayList<String> entries = new ArrayList<>();
        // When the array is absent, ConfigHolder2 keeps whatever it held. An empty array replaces
        // its contents with an empty list.
        if (blackList != null) {
            for (int i = 0; i < blackList.length(); i++) {
                String item = blackList.optString(i);
                entries.add(item);
            }
            ConfigHolder2 holder = ConfigHolder2.getInstance();
            holder.setValues(entries);
        }
    }

    public void register() {
        SettingManager settingManager = SettingManager.getInstance();
        settingManager.addListener(this);
    }
}
