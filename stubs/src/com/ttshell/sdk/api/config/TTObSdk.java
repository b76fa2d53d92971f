/* Stand-in for the Pangle ad SDK, ttshell family (com.ttshell.sdk, not served): the SDK entry. */
package com.ttshell.sdk.api.config;

import com.ttshell.sdk.api.TTObManager;

public final class TTObSdk {
    private static final TTObManager MANAGER = new TTObManager();

    private TTObSdk() {
    }

    public static TTObManager getAdManager() {
        return MANAGER;
    }
}
