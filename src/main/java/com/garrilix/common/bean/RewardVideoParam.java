package com.garrilix.common.bean;

/** What a reward video is played for: the video type (23000 zero-threshold red packet, 23001 its double, 5000 RTA withdraw), the task, the reward id and the page position. */
public class RewardVideoParam {
    private int type;
    private String taskId;
    private String did;
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
