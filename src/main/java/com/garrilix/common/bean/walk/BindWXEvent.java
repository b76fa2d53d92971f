package com.garrilix.common.bean.walk;

/**
 * The code of a WeChat sign-in, and the position code the sign-in was asked from.
 */
public class BindWXEvent {
    private final String code;
    private final String position;

    public BindWXEvent(String code, String position) {
        this.code = code;
        this.position = position;
    }

    public String getCode() {
        return code;
    }

    public String getPosition() {
        return position;
    }
}
