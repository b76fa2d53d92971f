/* Stand-in for the TNC SDK's request record (not served): the URL of one request. */
package com.bytedance.sdk.adtnc.sdk.bean;

public class TNCRequest {
    private final String url;

    public TNCRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
