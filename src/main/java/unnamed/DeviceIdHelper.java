/*
 * Returns the play URL of the cached info as the device id when that URL is non-empty, or else a
 * fixed 24-character placeholder; the deprecated method only delegates to it.
 */
package unnamed;

import android.content.Context;

public class DeviceIdHelper {

    private static final String FILL_DEVICE_ID = "ffffffffffffffffffffffff";

    @Deprecated
    public static String getDeviceIdLegacy(Context context) {
        return getDeviceId(context);
    }

    /**
     * Get device id, or a fixed placeholder when none is stored.
     */
    public static String getDeviceId(Context context) {
        VideoInfo body = DeviceInfoCache.getInfo(context);
        // Both a null cache entry and an empty play URL fall back to the placeholder.
        if (body != null && !StringUtils.isEmpty(body.getPlayUrl())) {
            return body.getPlayUrl();
        } else {
            return FILL_DEVICE_ID;
        }
    }
}
