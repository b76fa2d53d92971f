/*
 * Picks the mobile gateway address: the sandbox gateway when EnvUtils reports sandbox mode,
 * otherwise GatewayConstants.url.
 */
package com.alipay.sdk.m.util;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.EnvUtils;

import unnamed.GatewayConstants;

/**
 * 地址工具类
 */
public class GatewayUrl {
    public static String getGatewayUrl(Context context) {
        if(EnvUtils.isSandbox()) {
            return "https://mobilegw.alipaydev.com/mgw.htm";
        }
        if (context == null) {
            return GatewayConstants.url;
        }
        // Both branches below return GatewayConstants.url, so the result depends neither on the
        // context nor on whether the value is empty.
        String env = GatewayConstants.url;
        if (TextUtils.isEmpty(env)) {
            return GatewayConstants.url;
        } else {
            return env;
        }
    }
}
