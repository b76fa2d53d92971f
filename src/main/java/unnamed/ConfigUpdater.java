/*
 * Lazily created singleton that starts a config fetch through CardLoader on each update() call.
 * When the response carries a level above zero, it sets updated and enqueues an event with that
 * level and label. The loading flag allows only one request in flight at a time.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigUpdater {
    /**
     * volatile makes double-checked locking in getInstance correct, so no thread sees a half-built
     * instance.
     */
    private static volatile ConfigUpdater instance;
    private boolean updated;
    private final AtomicBoolean loading = new AtomicBoolean(false);

    private ConfigUpdater() {
    }

    private void fetchConfig() {
        // compareAndSet claims the flag atomically, and an update() made while a request is
        // pending is dropped rather than queued.
        if (!loading.compareAndSet(false, true)) {
            return;
        }

        CardLoader.load(new ResponseCallback2<DataResponse>() {
            @Override
            public void onError(int code, String message, @Nullable DataResponse data) {
                // The flag is cleared on error too, so a later update() can retry.
                loading.set(false);
            }

            @Override
            public void onSuccess(DataResponse response) {
                loading.set(false);
                LabelLevel configuration = response.getData();
                // Null data or a level of zero or below sends no event and leaves updated
                // unchanged.
                if (configuration != null && configuration.getLevel() > 0) {
                    updated = true;
                    new com.bytedance.sdk.dp.proguard.bo.LabelLevelEvent(configuration.getLevel(), configuration.getLabel()).enqueue();
                }
            }
        });
    }

    public static ConfigUpdater getInstance() {
        if (instance == null) {
            synchronized (ConfigUpdater.class) {
                if (instance == null) {
                    instance = new ConfigUpdater();
                }
            }
        }

        return instance;
    }

    public void update() {
        fetchConfig();
    }
}
