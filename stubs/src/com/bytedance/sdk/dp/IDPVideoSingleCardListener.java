/* Stand-in for the content SDK's public IDPVideoSingleCardListener (not served): host callbacks of
   the single video card and of the feed it opens; every callback is optional. */
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public abstract class IDPVideoSingleCardListener extends IDPDrawListener {
    public void onDPRequestStart(Map<String, Object> map) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onDPClientShow(Map<String, Object> map) {
    }

    public void onDPClick(Map<String, Object> map) {
    }
}
