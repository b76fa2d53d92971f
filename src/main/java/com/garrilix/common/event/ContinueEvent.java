package com.garrilix.common.event;

/**
 * A reward video finished: its callback type and the code of the place that asked for it.
 */
public class ContinueEvent {
    public static final int GUESS_IDIOM = 4000;

    private final int type;
    private final int code;

    public ContinueEvent(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }
}
