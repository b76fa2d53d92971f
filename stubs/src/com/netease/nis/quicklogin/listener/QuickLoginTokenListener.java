/*
 * Stand-in for NetEase YiDun quick login (com.netease.nis:quicklogin, not served): hears the one-pass
 * login.
 */
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String YDToken, String accessCode);

    void onGetTokenError(String YDToken, String msg);

    void onCancelGetToken();
}
