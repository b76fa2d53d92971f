/* Stand-in for the content SDK's HostStatus (not served): whether the host's content page is in
   front. */
package com.bytedance.sdk.dp.host;

public final class HostStatus {
    private static final HostStatus INSTANCE = new HostStatus();
    private boolean foreground;

    private HostStatus() {
    }

    public static HostStatus getInstance() {
        return INSTANCE;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}
