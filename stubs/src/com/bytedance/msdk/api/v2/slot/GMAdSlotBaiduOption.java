/*
 * Stand-in for GroMore (com.bytedance.msdk, not served): per-network request options (Baidu).
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
