package com.garrilix.common.bean.walk;

/** One line of a scrolling notice. */
public class MarqueeViewBean {
    private String text;

    public String getText() {
        return text;
    }
}
