package com.garrilix.common.event;

/**
 * The reward video of a task finished.
 */
public class RewardTaskEvent {
    private final String taskId;
    private final int position;

    public RewardTaskEvent(String taskId, int position) {
        this.taskId = taskId;
        this.position = position;
    }
}
