/*
 * Immutable message: whether to show, the time left as a long and the task type, all fixed by the
 * constructor and stored as given, null type included.
 */
package com.garrilix.common.bean.walk;

/**
 * Asks the home to show the countdown dialog of a task.
 */
public class ShowCountDownDialogEvent {
    private final boolean show;
    private final long residueTime;
    private final String type;

    public ShowCountDownDialogEvent(boolean show, long residueTime, String type) {
        this.show = show;
        this.residueTime = residueTime;
        this.type = type;
    }

    public boolean isShow() {
        return show;
    }

    public long getResidueTime() {
        return residueTime;
    }

    public String getType() {
        return type;
    }
}
