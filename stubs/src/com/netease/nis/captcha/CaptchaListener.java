/*
 * Stand-in for NetEase YiDun captcha (com.netease.nis:captcha, not served): hears a captcha run.
 */
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
