package com.garrilix.common.bean.walk;

/**
 * A step of the home guide started or ended. An ended step says whether the guide goes on to the
 * next step (false when the user left it), and may name the step that comes next.
 */
public class HomeGuideEvent {

    public enum Status {
        START, END
    }

    private final int position;
    private final Status status;
    private final boolean next;
    private final String nextName;

    public HomeGuideEvent(int position, Status status) {
        this(position, status, true, "");
    }

    public HomeGuideEvent(int position, Status status, boolean next) {
        this(position, status, next, "");
    }

    public HomeGuideEvent(int position, Status status, boolean next, String nextName) {
        this.position = position;
        this.status = status;
        this.next = next;
        this.nextName = nextName;
    }

    public int getPosition() {
        return position;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isNext() {
        return next;
    }

    public String isNextName() {
        return nextName;
    }
}
