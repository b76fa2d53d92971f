/*
 * Keeps the current PluginUpdateStore and its update time in a lazily created singleton. load must
 * run first, because it sets the preference store that persist writes to, then restores
 * Base64-encoded JSON saved earlier and installs it. applyConfig replaces the in-memory copy and,
 * when asked, hands the JSON to a background job that writes it back under the same keys.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SPUtils;
import com.bytedance.sdk.dp.utils.SpUtilsProvider;

import org.json.JSONObject;

class RemoteConfigManager {
    private static volatile RemoteConfigManager instance;

    private PluginUpdateStore config;
    private long updateTime;

    private SPUtils sp;

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        // Double-checked locking: the volatile field plus the second check inside the lock ensure
        // only one instance is created when threads race.
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    void applyConfig(boolean save, JSONObject orig, PluginUpdateStore parsed) {
        // A null parse result leaves the previous config and updateTime untouched.
        if (parsed == null) {
            return;
        }
        this.config = parsed;
        this.updateTime = parsed.getUpdateTime();
        if (save) {
            persist(parsed.getUpdateTime(), orig);
        }
    }

    private void persist(final long time, final JSONObject source) {
        if (source == null) {
            return;
        }
        TaskExecutor.getInstance().submit(new Job() {
            @Override
            public void run() {
                try {
                    String json = source.toString();
                    // The JSON is Base64-encoded before storing, and load decodes it with the same
                    // DEFAULT flag.
                    sp.put("cfg_data", Base64.encodeToString(json.getBytes(), Base64.DEFAULT));
                    sp.put("update_time", time);
                } catch (Throwable ignored) {
                    // ignore
                }
            }
        });
    }

    void load() {
        sp = SpUtilsProvider.getSettingsSpUtils();
        updateTime = sp.getLong("update_time", 0L);
        String saved = sp.getString("cfg_data");
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        try {
            // If decoding fails, the raw stored string is kept and passed to JSON.build as is.
            saved = new String(Base64.decode(saved, Base64.DEFAULT));
        } catch (Throwable ignored) {
            // ignore
        }
        JSONObject json = JSON.build(saved);
        if (json == null) {
            return;
        }
        PluginUpdateStore updateStore = new PluginUpdateStore();
        updateStore.setUpdateTime(JSON.getLong(json, "update_time"));
        updateStore.setConfig(json);
        config = updateStore;

        // Here save is false and orig is null, so restoring from preferences never writes them
        // back.
        applyConfig(false, null, updateStore);
    }

    public PluginUpdateStore getConfig() {
        return config;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
