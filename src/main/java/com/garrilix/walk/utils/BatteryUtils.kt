package com.garrilix.walk.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/** The battery as the system reports it: level, scale, temperature, charging, capacity. */
object BatteryUtils {

    /** The last battery broadcast the system keeps (sticky); null when there is none yet. */
    private fun batteryIntent(context: Context): Intent? =
        context.applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /** The charge in percent, 0 to 100. */
    @JvmStatic
    fun getBatteryLevel(context: Context): Int {
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        val capacity = manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 0
        if (capacity > 0) return capacity
        val intent = batteryIntent(context) ?: return 0
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        return if (scale > 0) level * 100 / scale else 0
    }

    /** The level that stands for full (EXTRA_SCALE), 100 when the system does not say. */
    @JvmStatic
    fun getBatteryScale(context: Context): Int =
        batteryIntent(context)?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100

    /** The temperature in tenths of a degree Celsius. */
    @JvmStatic
    fun getBatteryTemperature(context: Context): Int =
        batteryIntent(context)?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0

    /** True while charging or full on the charger. */
    @JvmStatic
    fun isCharging(context: Context): Boolean {
        val status = batteryIntent(context)?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    /** The battery's design capacity in mAh from the system's power profile; 0 when unknown. */
    @JvmStatic
    fun getTotalBattery(context: Context): Int = try {
        val profile = Class.forName("com.android.internal.os.PowerProfile")
            .getConstructor(Context::class.java).newInstance(context)
        (profile.javaClass.getMethod("getBatteryCapacity").invoke(profile) as Double).toInt()
    } catch (e: Exception) {
        0
    }
}
