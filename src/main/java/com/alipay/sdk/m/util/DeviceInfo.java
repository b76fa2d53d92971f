/*
 * Supplies device and network details: a lazily created shared instance caches the Wi-Fi MAC
 * address, while static helpers report the active network type and the locale. The IMSI and device
 * ID getters return fixed all-zero strings instead of reading the device.
 */
package com.alipay.sdk.m.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import unnamed.NetworkUtils;

public class DeviceInfo {

    /**
     * Created on the first getInstance call; the Context passed then is the only one used, and the
     * contexts of later calls are ignored.
     */
    public static DeviceInfo instance = null;

    /**
     * getMacAddress
     */
    public String macAddress;

    public DeviceInfo(Context context) {
        try {
            // Any exception here, such as one from a null WifiInfo, is logged and leaves
            // macAddress unset; finally then puts in the all-zero address, so macAddress is never
            // empty after construction.
            WifiInfo wifiInfo = NetworkUtils.getWifiInfo(null, context);
            this.macAddress = wifiInfo.getMacAddress();
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            if (TextUtils.isEmpty(this.macAddress)) {
                this.macAddress = "00:00:00:00:00:00";
            }
        }
    }

    public static NetworkType getNetworkType(Context context) {
        try {
            NetworkInfo activeNetworkInfo = NetworkUtils.getActiveNetworkInfo(null, context);
            // A mobile connection is mapped by its subtype through NetworkType.fromSubtype and
            // Wi-Fi gives WIFI; no active network, any other type, or an exception gives NONE.
            if (activeNetworkInfo != null
                    && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NetworkType.fromSubtype(activeNetworkInfo.getSubtype());
            } else if (activeNetworkInfo != null
                    && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.WIFI;
            } else {
                return NetworkType.NONE;
            }
        } catch (Exception e) {
        }
        return NetworkType.NONE;
    }

    /**
     * @see java.util.Locale#toString()
     */
    public static String getLocale(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // Returns Locale.toString(), for example zh_CN; any failure gives an empty string, as
            // a null context does.
            return context.getResources().getConfiguration().locale.toString();
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * 获取单例
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    /**
     * @return the macaddress
     */
    public String getMacAddress2() {
        return macAddress;
    }

    public String getImsi() {
        return "000000000000000";
    }

    public String getDeviceId() {
        return "000000000000000";
    }
}
