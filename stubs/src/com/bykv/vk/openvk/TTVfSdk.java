/* Stand-in for the Pangle ad SDK, bykv family (com.bykv.vk.openvk, not served): the SDK entry. */
package com.bykv.vk.openvk;

public final class TTVfSdk {
    private static final TTVfManager MANAGER = new TTVfManager();

    private TTVfSdk() {
    }

    public static TTVfManager getVfManager() {
        return MANAGER;
    }
}
