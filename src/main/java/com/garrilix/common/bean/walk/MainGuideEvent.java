package com.garrilix.common.bean.walk;

/**
 * Runs the home guide from this step; the name says who asked.
 */
public class MainGuideEvent {
    private final int position;
    private final String name;

    public MainGuideEvent(int position, String name) {
        this.position = position;
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
