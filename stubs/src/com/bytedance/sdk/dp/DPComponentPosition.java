/* Stand-in for the content SDK's public DPComponentPosition (not served): where in the host a
   component sits, as its reports name it. */
package com.bytedance.sdk.dp;

public enum DPComponentPosition {
    OTHER("other");

    private final String position;

    DPComponentPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
