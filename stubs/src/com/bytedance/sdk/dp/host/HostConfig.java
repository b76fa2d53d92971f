/* Stand-in for the content SDK's HostConfig (not served): host-wide switches; the luck manager flag
   says whether the host's luck view may take part in ad requests. */
package com.bytedance.sdk.dp.host;

public final class HostConfig {
    private static final HostConfig INSTANCE = new HostConfig();
    private boolean luckManager;

    private HostConfig() {
    }

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    public boolean getLuckManager() {
        return luckManager;
    }

    public void setLuckManager(boolean enabled) {
        luckManager = enabled;
    }
}
