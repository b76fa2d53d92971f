package com.garrilix.common;

/** Values the app config hands to the SDKs at run time. */
public final class CommonConfig {
    /** YiDun one-click login business id, from the app config. */
    public static String yiDunBusinessId = "";

    private CommonConfig() {
    }
}
