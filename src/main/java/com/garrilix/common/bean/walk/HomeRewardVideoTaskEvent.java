package com.garrilix.common.bean.walk;

/**
 * A reward video of a home task finished: the task, where it was played, and 1 to claim or 2 to reload.
 */
public class HomeRewardVideoTaskEvent {
    public static final int POSITION_FLOW_REWARD_TASK = 1;

    private final String task;
    private final int position;
    private final int type;

    public HomeRewardVideoTaskEvent(String task, int position, int type) {
        this.task = task;
        this.position = position;
        this.type = type;
    }

    public String getTask() {
        return task;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
