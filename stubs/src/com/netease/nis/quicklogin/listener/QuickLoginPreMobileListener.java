/*
 * Stand-in for NetEase YiDun quick login (com.netease.nis:quicklogin, not served): hears the prefetch of
 * the phone number.
 */
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
