/*
 * Stand-in for GroMore (com.bytedance.msdk, not served): the mediation config. It has nothing to fetch, so the
 * config counts as loaded and a registered callback hears so on the main thread.
 */
package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private GMMediationAdSdk() {
    }

    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback == null) return;
        synchronized (callbacks) {
            callbacks.add(callback);
        }
        main.post(() -> {
            boolean registered;
            synchronized (callbacks) {
                registered = callbacks.contains(callback);
            }
            if (registered) callback.configLoad();
        });
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }
}
