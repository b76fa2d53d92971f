package com.garrilix.common.event;

/**
 * The reward video of a wallet withdrawal finished.
 */
public class MessageEvent {
    private final String taskId;
    private final int position;

    public MessageEvent(String taskId, int position) {
        this.taskId = taskId;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
