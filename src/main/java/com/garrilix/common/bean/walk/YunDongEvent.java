package com.garrilix.common.bean.walk;

/**
 * A walk red packet was tapped or its video finished: the task, whether the video is done, which packet, and the video's eCPM.
 */
public class YunDongEvent {
    public static final int POSITION_RED = 1;
    public static final int POSITION_STEP = 2;
    public static final int POSITION_MONEY_RED = 3;

    private final String taskId;
    private final boolean showVideo;
    private final int position;
    private String ecpm = "";

    public YunDongEvent(String taskId, boolean showVideo, int position) {
        this.taskId = taskId;
        this.showVideo = showVideo;
        this.position = position;
    }

    public YunDongEvent(String taskId, boolean showVideo, int position, String ecpm) {
        this.taskId = taskId;
        this.showVideo = showVideo;
        this.position = position;
        this.ecpm = ecpm;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public int getPosition() {
        return position;
    }

    public String getEcpm() {
        return ecpm;
    }
}
