package com.garrilix.common.event;

/**
 * The one-key phone check finished: whether it passed, and the error code and message when not.
 */
public class YiDunPhoneVerifyEvent {
    private final boolean success;
    private int code;
    private String msg = "";

    public YiDunPhoneVerifyEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
