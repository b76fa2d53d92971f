/*
 * Singleton that fetches remote settings and passes changed configuration to registered
 * PluginListeners. requestSettings lets only one request run at a time and spaces out attempts: 1
 * second apart until a non-null response has arrived, 20 minutes after. A response is applied to
 * RemoteConfigManager and sent to listeners only when its update time is newer than the stored
 * one. addListener also gives each new listener the current config right away.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.List;

public class SettingManager {

    /**
     * volatile lets double-checked locking publish a fully built instance to other threads.
     */
    private static volatile SettingManager instance;
    private boolean requesting = false;
    private long lastRequestTime = -1;
    private boolean hasLoaded = false;
    private ConfigSource settings;
    private List<PluginListener> listeners = new ArrayList<>();

    private SettingManager() {
        // RemoteConfigManager.load runs once, when the singleton is first built.
        RemoteConfigManager.getInstance().load();
    }

    public static SettingManager getInstance() {
        if (instance == null) {
            synchronized (SettingManager.class) {
                if (instance == null) {
                    instance = new SettingManager();
                }
            }
        }
        return instance;
    }

    public void requestSettings() {
        if (requesting) {
            return;
        }
        // lastRequestTime starts at -1, so the first call is never held back. Example: before any
        // load, a call 500 ms after the previous one returns here, since 500 < 1000.
        int minInterval = hasLoaded ? 20 * 60 * 1000 : 1000;
        if (lastRequestTime > 0 && System.currentTimeMillis() - lastRequestTime < minInterval) {
            return;
        }
        requesting = true;
        // The time is stamped when the request starts, so the interval counts from the last
        // attempt, whether it succeeded or failed.
        lastRequestTime = System.currentTimeMillis();
        StreamConfigApi.requestConfig(new ResponseCallback2<CardList>() {
            @Override
            public void onSuccess(CardList data) {
                requesting = false;
                if (data == null) {
                    LG.d("SettingPresenter", "setting req error1");
                    return;
                } else {
                    // Any non-null response switches to the 20-minute interval, even if its data
                    // turns out to be null below.
                    hasLoaded = true;
                }
                PluginUpdateStore ps = data.getData();
                if (ps == null) {
                    LG.d("SettingPresenter", "setting req error2");
                    return;
                } else {
                    // 只有设置变化了才更新
                    if (ps.getUpdateTime() > RemoteConfigManager.getInstance().getUpdateTime()) {
                        LG.d("SettingPresenter", "setting change then update");
                        RemoteConfigManager.getInstance().applyConfig(true, ps.getConfig(), ps);
                        for (PluginListener listener : listeners) {
                            listener.parseConfig(ps.getConfig());
                        }
                    } else {
                        LG.d("SettingPresenter", "setting unchanged no need to update");
                    }
                }
            }

            @Override
            public void onError(int code, String msg, @Nullable CardList errorData) {
                LG.d("SettingPresenter", "setting error: " + code + ", " + msg);
                // The flag is cleared on error too; otherwise no later request could ever start.
                requesting = false;
            }
        });
    }

    public void addListener(PluginListener l) {
        // A duplicate listener is not added again, but the initial parse below still runs on every
        // call, even a repeated one.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
        if (RemoteConfigManager.getInstance().getConfig() != null) {
            // 通知一次初始设置
            l.parseConfig(RemoteConfigManager.getInstance().getConfig().getConfig());
        }
    }

    public ConfigSource getSettings() {
        return settings;
    }

    public void setSettings(ConfigSource settings) {
        this.settings = settings;
    }

}
