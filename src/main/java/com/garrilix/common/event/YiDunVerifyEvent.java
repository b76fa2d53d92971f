package com.garrilix.common.event;

/**
 * The captcha check finished; whether it passed.
 */
public class YiDunVerifyEvent {
    private final boolean success;

    public YiDunVerifyEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
