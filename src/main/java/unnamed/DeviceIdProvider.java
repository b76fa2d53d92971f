/*
 * Gives a stable device id string by resolving one process-wide UUID. It first tries the value
 * saved in DevicePrefs, then one derived from ANDROID_ID, then a random one, and saves the result
 * so later launches reuse it. The constructor resolves the UUID into a static field, and
 * getDeviceId creates an instance and caches the UUID's string form.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 基于 Android id 的设备 id 获取器
 */
public class DeviceIdProvider {

    /**
     * Stays empty until a UUID is resolved, and getDeviceId retries the resolution on each call
     * while it is empty.
     */
    private static String cachedDeviceId = "";
    private static volatile UUID cachedUuid;

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private DeviceIdProvider(Context context) {
        // Double-checked locking on the volatile field keeps concurrent constructions from
        // resolving the UUID twice.
        if (cachedUuid == null) {
            synchronized (DeviceIdProvider.class) {
                if (cachedUuid == null) {
                    final DevicePrefs mPrefs = DevicePrefs.getInstance();
                    final String id = mPrefs.getDeviceUuid(null);
                    if (id != null) {
                        cachedUuid = UUID.fromString(id);
                    } else {
                        String androidId = null;
                        try {
                            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        } catch (Throwable ignored) {
                        }

                        try {
                            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID yields
                            // the same UUID even if the saved value is lost. A random UUID is used
                            // only when no ANDROID_ID could be read.
                            cachedUuid = androidId != null
                                    ? UUID.nameUUIDFromBytes(androidId.getBytes("utf8"))
                                    : UUID.randomUUID();
                        } catch (Throwable ignored) {
                        }

                        try {
                            DevicePrefs.getInstance().saveDeviceUuid(cachedUuid.toString());
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        }
    }

    public static synchronized String getDeviceId(Context context) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            UUID uuid = new DeviceIdProvider(context).getUuid();
            if (uuid != null) {
                cachedDeviceId = uuid.toString();
            }
        }
        return cachedDeviceId;
    }

    public UUID getUuid() {
        return cachedUuid;
    }

}
