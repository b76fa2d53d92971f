package com.garrilix.common.event;

/**
 * The reward video of a withdrawal application finished.
 */
public class WithdrawApplyEvent {
    private final String taskId;
    private final int position;

    public WithdrawApplyEvent(String taskId, int position) {
        this.taskId = taskId;
        this.position = position;
    }
}
