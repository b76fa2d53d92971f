package com.garrilix.common.bean.walk;

/** A chat message in the red packet chat: the sender's avatar and name, and the text. */
public class HongBaoMessage1Bean {
    private String touxiang;
    private String name;
    private String msg;

    public String getTouxiang() {
        return touxiang;
    }

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }
}
