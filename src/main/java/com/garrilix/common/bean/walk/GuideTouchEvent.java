package com.garrilix.common.bean.walk;

/**
 * The guide overlay was tapped over the header button at this position.
 */
public class GuideTouchEvent {
    private final int position;

    public GuideTouchEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
