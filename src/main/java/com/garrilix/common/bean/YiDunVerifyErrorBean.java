package com.garrilix.common.bean;

/** A failed captcha reported: whether the user is out of tries, and the text that says so. */
public class YiDunVerifyErrorBean {
    private boolean captchaVerifyOut;
    private String captchaVerifyOutText;

    public boolean isCaptchaVerifyOut() {
        return captchaVerifyOut;
    }

    public void setCaptchaVerifyOut(boolean captchaVerifyOut) {
        this.captchaVerifyOut = captchaVerifyOut;
    }

    public String getCaptchaVerifyOutText() {
        return captchaVerifyOutText;
    }

    public void setCaptchaVerifyOutText(String captchaVerifyOutText) {
        this.captchaVerifyOutText = captchaVerifyOutText;
    }
}
