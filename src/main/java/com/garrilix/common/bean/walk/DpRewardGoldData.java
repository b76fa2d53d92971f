package com.garrilix.common.bean.walk;

/** The gold the video page's full ring pays and the task its claim names. */
public class DpRewardGoldData {
    private String gold;
    private String task_id;

    public String getGold() {
        return gold;
    }

    public String getTaskId() {
        return task_id;
    }
}
