/* Stand-in for the content SDK's public DPComponentPosition (not served): where the host places a
   content component; its name goes into the component's events. */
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
