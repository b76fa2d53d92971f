package com.garrilix.common.event;

/**
 * The task guide was tapped: 0 the idiom task, 1 the wheel task.
 */
public class Guide7Event {
    private final int type;

    public Guide7Event(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
