/*
 * Stand-in for NetEase YiDun quick login (com.netease.nis:quicklogin, not served): the listener of a
 * custom view on the login page.
 */
package com.netease.nis.quicklogin.utils;

import android.content.Context;
import android.view.View;

public final class LoginUiHelper {
    private LoginUiHelper() {
    }

    public interface CustomViewListener {
        void onClick(Context context, View view);
    }
}
