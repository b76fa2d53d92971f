package com.garrilix.common.event;

/**
 * The reward video that doubles a video reward finished.
 */
public class VideoDoubleRewardEvent {
    private final int position;
    private final int times;
    private final boolean success;

    public VideoDoubleRewardEvent(int position, int times, boolean success) {
        this.position = position;
        this.times = times;
        this.success = success;
    }
}
