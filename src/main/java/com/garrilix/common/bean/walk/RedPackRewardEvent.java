package com.garrilix.common.bean.walk;

/**
 * A red packet task's reward video finished.
 */
public class RedPackRewardEvent {
    private final int position;
    private final String from;

    public RedPackRewardEvent(int position, String from) {
        this.position = position;
        this.from = from;
    }
}
