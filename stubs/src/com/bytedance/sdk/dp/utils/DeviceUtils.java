/* Stand-in for the content SDK's DeviceUtils (not served): notch queries; the host has no notch. */
package com.bytedance.sdk.dp.utils;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isNotchScreen() {
        return false;
    }

    public static boolean isNotchHidden() {
        return false;
    }
}
