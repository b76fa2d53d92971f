/* Stand-in for the TNC SDK's response record (not served): status code and headers of one answer. */
package com.bytedance.sdk.adtnc.sdk.bean;

import java.util.Map;

public class TNCResponse {
    private final int code;
    private final Map<String, String> headers;

    public TNCResponse(int code, Map<String, String> headers) {
        this.code = code;
        this.headers = headers;
    }

    public int getCode() {
        return code;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
