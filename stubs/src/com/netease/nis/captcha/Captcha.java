/*
 * Stand-in for NetEase YiDun captcha (com.netease.nis:captcha, not served). No captcha service
 * can be reached from here, so validate() answers through the listener that the captcha failed to
 * start (onError), then that its loading tip closed (onClose TIP_CLOSE), on the main thread; the
 * app's own failure handling runs from there.
 */
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public class Captcha {
    private static final int ERROR_SERVICE_UNAVAILABLE = -1;

    public enum CloseType {
        USER_CLOSE,
        TIP_CLOSE,
        VERIFY_SUCCESS_CLOSE
    }

    private static Captcha instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    private Captcha() {
    }

    public static synchronized Captcha getInstance() {
        if (instance == null) instance = new Captcha();
        return instance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) return;
        main.post(() -> {
            config.listener.onError(ERROR_SERVICE_UNAVAILABLE, "captcha service unavailable: " + config.captchaId);
            config.listener.onClose(CloseType.TIP_CLOSE);
        });
    }

    public void destroy() {
        configuration = null;
    }
}
