/*
 * Converts between screen units, reads screen size, and looks up device identifiers: the Wi-Fi MAC
 * address, Android ID and IMEI values. Each identifier lookup tries the public static field first,
 * then a value saved in MmkvStore, and only then the system, writing any new result back to both.
 * fetchMacAddress is the only place that queries the system for the MAC; getMacAddress and
 * getMacAddressWithColons just read what it saved, so they return "" until it has succeeded in
 * this run or an earlier one. The IMEI and Android ID lookups depend on App.instance already being
 * set.
 */
package com.garrilix.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.garrilix.common.app.App;
import unnamed.MmkvStore;
import unnamed.Logger2;

/**
 * 手机设备信息
 */
public class DeviceUtil {

    /**
     * Divides by the display density and adds 0.5 so the int cast rounds to nearest: 301 px at
     * density 2.0 gives 150.5 + 0.5, which becomes 151 dp. If the resources can't be read, the
     * pixel value is returned unchanged.
     */
    public static int pxToDp(Context context, int pxValue) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return pxValue;
        }
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * In-memory caches shared by all callers; an empty string means "not loaded yet". macAddress
     * holds the MAC without colons, macAddressWithColons the form it was read in, imei0 and imei1
     * the per-slot values and imei the single value from getImei.
     */
    public static String macAddress = "";
    public static String androidId = "";
    public static String macAddressWithColons = "";
    public static String imei0 = "";
    public static String imei = "";
    public static String imei1 = "";


    /**
     * Same rounding as pxToDp but in the other direction: 16 dp at density 2.75 is 44.0, plus 0.5,
     * which becomes 44 px. On failure the dp value is simply truncated.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpValue;
        }
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Uses scaledDensity so the user's font-size setting is included: 14 sp at a scaledDensity of
     * 3.0 gives 42 px. There is no try/catch here, so a failing lookup throws to the caller.
     */
    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Returns the first line of the sysfs address file for wlan0 as it is, with no change of case,
     * or null if the file can't be opened or read.
     */
    private static String getMacFromSysFile() {
        String macSerial = null;
        try {
            File file = new File("/sys/class/net/wlan0/address");
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                macSerial = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macSerial;
    }

    //根据Wifi信息获取本地Mac
    private static String getWifiMacAddress(Context context) {
        // Each missing piece (context, WifiManager, connection info) yields null, and an exception
        // from getConnectionInfo is swallowed so it also ends as null.
        if (context == null) {
            return null;
        }
        WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr == null) {
            return null;
        }

        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiMgr.getConnectionInfo();
        } catch (Exception e) {
        }

        if (wifiInfo == null) {
            return null;
        }

        String mac = wifiInfo.getMacAddress();

        if (!TextUtils.isEmpty(mac)) {
            // Upper-casing with Locale.ENGLISH keeps the result the same whatever the device's
            // default locale is.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }

        return mac;
    }

    /**
     * Only the interface named wlan0 (any case) is used, and the first such interface decides the
     * result: if it has no hardware address, null is returned without checking other interfaces.
     */
    private static String getWlanMacFromInterfaces() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            Logger2.logDebug("DeviceUtil", "all:" + all.size());
            for (NetworkInterface nif : all) {

                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                }
                Logger2.logDebug("DeviceUtil", "macBytes:" + macBytes.length + "," + nif.getName());

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits and a colon, so the bytes 0A 1B
                    // give "0A:1B:", and the trailing colon is removed below to give "0A:1B".
                    res1.append(String.format("%02X:", b));
                }

                // Guards an empty hardware address, which then yields "" instead of an index
                // error.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }

                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Picks the source by API level: WifiManager below 23, the sysfs file on 23, and the network
     * interfaces from 24 on. A non-null result is always saved in its colon form under
     * KEY_MAC_ADDRESS_Y; the colons are then stripped, "AA:BB:CC:DD:EE:FF" becoming
     * "AABBCCDDEEFF", and only if that doesn't equal 020000000000 (ignoring case) is it kept as
     * macAddress and under KEY_MAC_ADDRESS.
     */
    public static String fetchMacAddress(Context context) {

        if (Build.VERSION.SDK_INT < 23) {
            String mac = getWifiMacAddress(context);
            if (mac != null) {
                Logger2.logDebug("DeviceUtil", "android 5.0以前的方式获取mac " + mac);
                macAddressWithColons = mac;
                MmkvStore.INSTANCE.encodeString("KEY_MAC_ADDRESS_Y", mac);
                String macAddress1 = mac.replaceAll(":", "");
                if (!macAddress1.equalsIgnoreCase("020000000000")) {
                    MmkvStore.INSTANCE.encodeString("KEY_MAC_ADDRESS", macAddress1);
                    macAddress = macAddress1;
                    return macAddress1;
                }
            }
        } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 24) {
            String mac = getMacFromSysFile();
            if (mac != null) {
                Logger2.logDebug("DeviceUtil", "android 6~7 的方式获取的mac " + mac);
                macAddressWithColons = mac;
                MmkvStore.INSTANCE.encodeString("KEY_MAC_ADDRESS_Y", mac);
                String macAddress1 = mac.replaceAll(":", "");
                if (!macAddress1.equalsIgnoreCase("020000000000")) {
                    macAddress = macAddress1;
                    MmkvStore.INSTANCE.encodeString("KEY_MAC_ADDRESS", macAddress1);
                    return macAddress1;
                }
            }
        } else if (Build.VERSION.SDK_INT >= 24) {
            String mac = getWlanMacFromInterfaces();
            if (mac != null) {
                Logger2.logDebug("DeviceUtil", "android 7以后 的方式获取的mac " + mac);
                macAddressWithColons = mac;
                MmkvStore.INSTANCE.encodeString("KEY_MAC_ADDRESS_Y", mac);
                String macAddress1 = mac.replaceAll(":", "");
                if (!macAddress1.equalsIgnoreCase("020000000000")) {
                    macAddress = macAddress1;
                    MmkvStore.INSTANCE.encodeString("KEY_MAC_ADDRESS", macAddress1);
                    Logger2.logDebug("DeviceUtil", "获取的mac " + macAddress1);
                    return macAddress1;
                }
            }
        }
        // Reached when the source gave null or the rejected value; earlier values in macAddress
        // and in the store are left as they were.
        Logger2.logDebug("DeviceUtil", "没有获取到MAC");
        return "";
    }

    /**
     * If no WindowManager is returned, the DisplayMetrics keeps its default fields and the method
     * returns 0.
     */
    public static int getScreenHeightPx(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 屏幕宽度
     */
    public static int getScreenWidthPx(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * A density of zero or less is replaced by 1 to avoid dividing by zero; 1080 px at density
     * 2.625 is 411.43, plus 0.5, which becomes 411 dp.
     */
    public static int getScreenWidthDp(Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) wm.getDefaultDisplay().getMetrics(dm);
        int widthPx = dm.widthPixels;
        int widthDp = (int) (widthPx / (scale <= 0 ? 1 : scale) + 0.5f);
        return widthDp;
    }

    public static int getScreenHeightDp(Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) wm.getDefaultDisplay().getMetrics(dm);
        int dpx = dm.heightPixels;
        int dp = (int) (dpx / (scale <= 0 ? 1 : scale) + 0.5f);
        return dp;
    }

    /**
     * Only reloads from KEY_MAC_ADDRESS when the field is empty; it never queries the system, so
     * call fetchMacAddress first to get a fresh value.
     */
    public static String getMacAddress() {
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = MmkvStore.INSTANCE.decodeString("KEY_MAC_ADDRESS", "");
        }
        return macAddress;
    }

    public static String getMacAddressWithColons() {
        if (TextUtils.isEmpty(macAddressWithColons)) {
            macAddressWithColons = MmkvStore.INSTANCE.decodeString("KEY_MAC_ADDRESS_Y", "");
        }
        return macAddressWithColons;
    }

    /**
     * The assignment inside the second condition loads the stored value into the field, so one
     * store hit also fills the in-memory cache. The Settings.Secure value is saved without an
     * emptiness check, and null is turned into "" on return.
     */
    public static String getAndroidId() {
        if (!TextUtils.isEmpty(androidId)) {
            Logger2.logError("DeviceUtil", "Use cache mAndroidId = " + androidId);
            return androidId;
        } else {
            if (!TextUtils.isEmpty(androidId = MmkvStore.INSTANCE.decodeString("KEY_ANDEOID_ID", ""))) {
                Logger2.logError("DeviceUtil", "Use cache mAndroidId = " + androidId);
                return androidId;
            }
        }
        try {
            androidId = Settings.Secure.getString(App.instance.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            MmkvStore.INSTANCE.encodeString("KEY_ANDEOID_ID", androidId);
            Logger2.logError("DeviceUtil", "mAndroidId = " + androidId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId != null ? androidId : "";
    }

    /**
     * 获取双卡IMEI (IMEI)  需要 android.permission.READ_PHONE_STATE 权限
     *
     * @param imeiSIM 卡槽id，0/1
     */
    @SuppressLint("MissingPermission")
    public static String getImeiBySlot(int imeiSIM) {
        // Above Android 9 the method returns "" before the permission check, so cached or stored
        // IMEIs are never returned on those versions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return "";
        }
        // The permission is checked on every call, even when a cached value exists, so revoking it
        // hides the cached IMEI as well.
        if (ContextCompat.checkSelfPermission(App.instance.getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Logger2.logError("DeviceUtil", "没有权限获取 imei");
            return "";
        }
        // imeiSIM sim1的id 为0 sim2的id 为1
        if (imeiSIM == 0) {
            if (!TextUtils.isEmpty(imei0)) {
                Logger2.logError("DeviceUtil", "Use cache mImei0 = " + imei0);
                return imei0;
            } else {
                if (!TextUtils.isEmpty(imei0 = MmkvStore.INSTANCE.decodeString("KEY_IMEI_0", ""))) {
                    Logger2.logError("DeviceUtil", "Use cache mImei0 = " + imei0);
                    return imei0;
                }
            }
            try {
                TelephonyManager telephonyManager = (TelephonyManager) App.instance.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                // getImei(int) is looked up by reflection on the runtime class; if it is missing
                // or fails, the exception is logged and "" is returned. An empty result is not
                // stored, so the next call tries the system again.
                Method method = telephonyManager.getClass().getMethod("getImei", int.class);
                imei0 = (String) method.invoke(telephonyManager, imeiSIM);
                Logger2.logError("DeviceUtil", "imei_0 = " + imei0);
                if (!TextUtils.isEmpty(imei0)) {
                    MmkvStore.INSTANCE.encodeString("KEY_IMEI_0", imei0);
                    return imei0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.logError("DeviceUtil", "getIMEI error : " + e.getMessage());
            }
        } else {
            if (!TextUtils.isEmpty(imei1)) {
                Logger2.logError("DeviceUtil", "Use cache mImei1 = " + imei1);
                return imei1;
            } else {
                if (!TextUtils.isEmpty(imei1 = MmkvStore.INSTANCE.decodeString("KEY_IMEI_1", ""))) {
                    Logger2.logError("DeviceUtil", "Use cache mImei1 = " + imei1);
                    return imei1;
                }
            }
            try {
                TelephonyManager telephonyManager = (TelephonyManager) App.instance.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                Method method = telephonyManager.getClass().getMethod("getImei", int.class);
                imei1 = (String) method.invoke(telephonyManager, imeiSIM);
                Logger2.logError("DeviceUtil", "imei_1 = " + imei1);
                if (!TextUtils.isEmpty(imei1)) {
                    MmkvStore.INSTANCE.encodeString("KEY_IMEI_1", imei1);
                    return imei1;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Logger2.logError("DeviceUtil", "getIMEI error : " + e.getMessage());
            }
        }
        return "";
    }

    /**
     * 获取IMEI (IMEI)  需要 android.permission.READ_PHONE_STATE 权限
     */
    @SuppressLint("MissingPermission")
    public static String getImei() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return "";
        }

        if (ContextCompat.checkSelfPermission(App.instance.getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Logger2.logError("DeviceUtil", "没有权限获取 imei");
            return "";
        }

        // Same order as the per-slot lookup: field, then KEY_IMEI, then
        // TelephonyManager.getDeviceId, with only a non-empty result cached.
        if (!TextUtils.isEmpty(imei)) {
            Log.e("DeviceUtil", "use cache mImei = " + imei);
            return imei;
        }
        if (!TextUtils.isEmpty(imei = MmkvStore.INSTANCE.decodeString("KEY_IMEI", ""))) {
            return imei;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) App.instance.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                MmkvStore.INSTANCE.encodeString("KEY_IMEI", imei);
                Log.e("DeviceUtil", "mImei = " + imei);
                return imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
