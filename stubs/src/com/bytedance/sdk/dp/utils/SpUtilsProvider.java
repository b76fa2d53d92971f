/* Stand-in for the content SDK's SpUtilsProvider (not served): the SDK's preference files. */
package com.bytedance.sdk.dp.utils;

public final class SpUtilsProvider {
    private static final SPUtils DEFAULT = new SPUtils("ttdp_sp");
    private static final SPUtils GUIDE = new SPUtils("ttdp_guide");
    private static final SPUtils SETTINGS = new SPUtils("ttdp_settings");

    private SpUtilsProvider() {
    }

    public static SPUtils getSpUtils() {
        return DEFAULT;
    }

    public static SPUtils getGuideSpUtils() {
        return GUIDE;
    }

    public static SPUtils getSettingsSpUtils() {
        return SETTINGS;
    }
}
