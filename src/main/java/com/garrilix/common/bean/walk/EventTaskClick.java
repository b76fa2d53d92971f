package com.garrilix.common.bean.walk;

/** A tap on a home entry named by its key (yjsd: the battery card). */
public class EventTaskClick {
    private final String key;

    public EventTaskClick(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
