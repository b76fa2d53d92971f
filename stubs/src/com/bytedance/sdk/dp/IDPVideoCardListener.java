/* Stand-in for the content SDK's public IDPVideoCardListener (not served): host callbacks of the
   video card and of the feed it opens; every callback is optional. */
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public abstract class IDPVideoCardListener extends IDPDrawListener {
    public void onDPRequestStart(Map<String, Object> map) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onDPClientShow(Map<String, Object> map) {
    }

    public void onDPItemClick(Map<String, Object> map) {
    }

    /** The card was swiped past its end, which opens the feed. */
    public void onDPLSwipeEnter() {
    }

    /** The host's own dislike view for the card's items; null keeps the built-in one. */
    public DPVideoCardDislikeView getVideoCardDislikeView() {
        return null;
    }
}
