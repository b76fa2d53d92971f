package com.garrilix.common.event;

/**
 * The reward video of the daily sign-in finished.
 */
public class DailySignEvent {
    private final String taskId;
    private final int position;

    public DailySignEvent(String taskId, int position) {
        this.taskId = taskId;
        this.position = position;
    }
}
