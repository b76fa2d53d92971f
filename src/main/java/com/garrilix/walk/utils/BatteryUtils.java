package com.garrilix.walk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * The battery's state, read from the sticky ACTION_BATTERY_CHANGED broadcast: level (of the
 * scale, normally 100), temperature in tenths of a degree Celsius, and whether it charges.
 */
public class BatteryUtils {

    private static Intent batteryStatus(Context context) {
        return context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private static int extra(Context context, String name, int defaultValue) {
        Intent status = batteryStatus(context);
        return status == null ? defaultValue : status.getIntExtra(name, defaultValue);
    }

    /** The charge level, out of getBatteryScale (0 when unknown). */
    public static int getBatteryLevel(Context context) {
        return Math.max(extra(context, BatteryManager.EXTRA_LEVEL, 0), 0);
    }

    /** The full-charge level (100 when unknown). */
    public static int getBatteryScale(Context context) {
        int scale = extra(context, BatteryManager.EXTRA_SCALE, 100);
        return scale > 0 ? scale : 100;
    }

    /** Tenths of a degree Celsius: 365 is 36.5 °C. */
    public static int getBatteryTemperature(Context context) {
        return extra(context, BatteryManager.EXTRA_TEMPERATURE, 0);
    }

    public static boolean isCharging(Context context) {
        int status = extra(context, BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
