package com.garrilix.common.bean.walk;

/**
 * The reward of a zero-threshold red packet may be doubled: its record id.
 */
public class LmkHongBaoDoubleEvent {
    private final String did;

    public LmkHongBaoDoubleEvent(String did) {
        this.did = did;
    }

    public String getDid() {
        return did;
    }
}
