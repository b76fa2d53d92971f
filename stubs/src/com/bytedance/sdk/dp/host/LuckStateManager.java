/* Stand-in for the content SDK's LuckStateManager (not served): whether the host's luck (red packet)
   view is active for ad requests. */
package com.bytedance.sdk.dp.host;

public final class LuckStateManager {
    private static final LuckStateManager INSTANCE = new LuckStateManager();
    private boolean enabled;

    private LuckStateManager() {
    }

    public static LuckStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
