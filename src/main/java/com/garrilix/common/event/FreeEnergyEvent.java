package com.garrilix.common.event;

/**
 * The reward video for free energy finished.
 */
public class FreeEnergyEvent {
    private final String taskId;
    private final int position;

    public FreeEnergyEvent(String taskId, int position) {
        this.taskId = taskId;
        this.position = position;
    }
}
