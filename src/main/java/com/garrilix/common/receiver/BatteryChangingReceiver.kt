/*
 * Listens for battery and plug broadcasts, turns each into status codes on the shared appViewModel
 * LiveData and EventBus, and counts today's plug-ins. register and unregister attach it to the
 * application context, with a flag so that repeated calls do nothing. On a power connect,
 * recordChargingStart bumps the daily count in MmkvStore, then checkBatteryData, on a GlobalScope
 * coroutine, either inserts a BatteryRecord or writes the count into today's latest one. Every
 * broadcast ends by publishing the charging flag to chargingLiveData, the callback and the
 * notification.
 */
package com.garrilix.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.walk.notification.NewPowerNotifyHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.BatteryRecord
import unnamed.Logger2
import unnamed.MmkvStore
import unnamed.TimeUtils

class BatteryChangingReceiver : BroadcastReceiver() {

    /**
     * Single listener for the computed charging flag. It starts as a no-op so that onReceive can
     * invoke it before any setter call, and each setChangeCallback replaces the previous listener.
     */
    private var changeCallback: (Boolean) -> Unit = {}

    fun setChangeCallback(callback: (Boolean) -> Unit){
        changeCallback=callback
    }

    /**
     * Runs on its own coroutine, so it may finish after checkBatteryData returns. It overwrites
     * the status of the last record, which the caller has found to be from today, with the daily
     * count, so a third plug-in today stores 3.
     */
    private fun updateBatteryData(batteryList: List<BatteryRecord>) {
        GlobalScope.launch {
            try {
                val batteryRecord1 = batteryList[batteryList.size -1]
                val chargingNum = MmkvStore.decodeInt(
                    "TODAY_CHARGING_NUM"
                )
                batteryRecord1.status = chargingNum
                DatabaseManager.database.getBatteryDao().update(batteryList[batteryList.size -1])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called inside checkBatteryData's coroutine when there is no record or the latest one is from
     * an earlier day. The third constructor value is today's count.
     */
    private fun saveChargingCount() {
        val chargingTime = MmkvStore.decodeInt(
            "TODAY_CHARGING_NUM"
        )
        val batteryRecord = BatteryRecord(0, 0, chargingTime)
        try {
            DatabaseManager.database.getBatteryDao().insertAll(batteryRecord)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 用于记录当日充电次数
     * */
    private fun recordChargingStart() {
        val lastChargeTime =
            MmkvStore.decodeLong(
                "CHARGING_TIME_MILLIS"
            )
        // The count restarts at 1 when no timestamp is stored or it is from another day. A
        // timestamp from today increments instead, for example 2 becomes 3.
        if (!TimeUtils.isToday(lastChargeTime)) {
            MmkvStore.encodeLong("CHARGING_TIME_MILLIS", System.currentTimeMillis())
            MmkvStore.encodeInt("TODAY_CHARGING_NUM", 1)
        } else {
            val chargingNum = MmkvStore.decodeInt(
                "TODAY_CHARGING_NUM"
            )
            MmkvStore.encodeInt("TODAY_CHARGING_NUM", chargingNum + 1)
        }
        // Runs after the count is written, so the database step reads the new value.
        checkBatteryData()
    }

    private fun checkBatteryData() {
        GlobalScope.launch {
            try {
                // A null list makes the !! throw, and the catch only prints it, so nothing is
                // stored for that plug-in.
                val batteryList = DatabaseManager.database.getBatteryDao().getBatteryList()!!
                // The two checks are exclusive, so each call either inserts or updates, never
                // both.
                if(batteryList.isEmpty()){
                    saveChargingCount()
                }
                if (batteryList.isNotEmpty()) {
                    val batteryRecord1 = batteryList[batteryList.size - 1]
                    if (TimeUtils.isToday(batteryRecord1.timestamp)) {
                        updateBatteryData(batteryList)
                    } else {
                        saveChargingCount()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger2.logDebug("BatteryChangeView", "onBatteryChangeEvent action = ${intent.action}")
        var isCharging = false
        val hasBatteryChange = true
        // The default is 0, and no BatteryManager status constant is 0, so a battery change
        // without the extra takes the else branch.
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
        when (intent.action) {
            Intent.ACTION_BATTERY_CHANGED -> {
                when (status) {
                    // Charging and full map to status 1 with event code 2; discharging and not
                    // charging map to 2 with 3; anything else maps to 3 with 1. The LiveData and
                    // event codes differ for the same state.
                    BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_STATUS_FULL -> {
                        appViewModel.statusLiveData.postValue(1)
                        EventBus.getDefault().post(
                            BatteryChangeEvent(
                                hasBatteryChange,
                                2
                            )
                        )
                    }
                    BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_STATUS_NOT_CHARGING -> {
                        appViewModel.statusLiveData.postValue(2)
                        EventBus.getDefault().post(
                            BatteryChangeEvent(
                                hasBatteryChange,
                                3
                            )
                        )
                    }
                    else -> {
                        appViewModel.statusLiveData.postValue(3)
                        EventBus.getDefault().post(
                            BatteryChangeEvent(
                                hasBatteryChange,
                                1
                            )
                        )
                    }
                }
            }
            Intent.ACTION_POWER_CONNECTED -> {
                recordChargingStart()
                // Set at once (onReceive runs on the main thread): a value posted beside it in the
                // same turn cannot stand in for the 4. postValue keeps only the latest pending value
                // until the main thread runs, so for 2 and 5 below observers may see 5 and never 2.
                appViewModel.statusLiveData.value = 1
                appViewModel.statusLiveData.value = 4

                EventBus.getDefault().post(
                    BatteryChangeEvent(hasBatteryChange, 4)
                )
            }
            // Unplugging posts no EventBus event, only the two status values.
            Intent.ACTION_POWER_DISCONNECTED -> {
                appViewModel.statusLiveData.postValue(2)
                appViewModel.statusLiveData.postValue(5)
            }
        }

        // An intent without EXTRA_STATUS reads -1 here and counts as charging only when power was connected.
        isCharging = when (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_STATUS_FULL -> {
                true
            }
            BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_STATUS_NOT_CHARGING -> {
                false
            }
            else -> intent.action == Intent.ACTION_POWER_CONNECTED
        }
        appViewModel.chargingLiveData.postValue(isCharging)
        changeCallback.invoke(isCharging)
        // The battery notification is reposted with each change the receiver hears.
        NewPowerNotifyHelper.get(context).refresh()
    }

    private var registered = false

    /**
     * Uses the application context to match register. The flag turns a second call, or a call
     * before register, into a no-op instead of an unregisterReceiver exception.
     */
    fun unregister(mContext: Context) {
        if (registered) {
            registered = false
            mContext.applicationContext.unregisterReceiver(this)
        }
    }

    fun register(mContext: Context) {
        if (registered) {
            return
        }
        registered = true
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        // ACTION_BATTERY_CHANGED is sticky, so its last value reaches onReceive right after
        // registration and gives the current state at once.
        mContext.applicationContext.registerReceiver(this, filter)
    }
}
