package com.garrilix.common.bean;

/** The captcha check of a withdrawal: whether the server accepted it. */
public class YiDunVerifyBean {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
