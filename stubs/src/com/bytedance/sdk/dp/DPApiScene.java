/* Stand-in for the content SDK's public DPApiScene (not served): the scene of an API request. */
package com.bytedance.sdk.dp;

public enum DPApiScene {
    WINDOW("window"), API_STREAM("api_stream");

    private final String scene;

    DPApiScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
