/*
 * Registers BatteryChangingReceiver on the App and sends it power-connect broadcasts. It checks
 * that each connect adds one to the stored day count and to today's battery row, and that the day
 * keeps a single row. Counts are taken relative to the stored value found first, so values left by
 * earlier tests do not matter.
 */
package com.garrilix.common.receiver

import android.content.Intent
import com.garrilix.common.app.App
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.haoying.qwcd.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MmkvStore
import unnamed.TimeUtils

/** Plugging in the charger is counted per day and the day's count kept in the battery table. */
@RunWith(RobolectricTestRunner::class)
class BatteryChangingReceiverTest {

    /**
     * Today's rows of the battery table. In these asserts, status holds the day's charge count.
     */
    private fun todaysRecords() =
        DatabaseManager.database.getBatteryDao().getBatteryList()!!.filter { TimeUtils.isToday(it.timestamp) }

    @Test
    fun eachChargeStartCountsIntoTodaysRecord() {
        val receiver = BatteryChangingReceiver()
        receiver.register(App.instance)
        val before = MmkvStore.decodeInt("TODAY_CHARGING_NUM")

        App.instance.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        waitFor("today's record") { todaysRecords().lastOrNull()?.status == before + 1 }

        App.instance.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        App.instance.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        waitFor("the second start") { todaysRecords().lastOrNull()?.status == before + 2 }
        assertEquals(before + 2, MmkvStore.decodeInt("TODAY_CHARGING_NUM"))
        // the day keeps one record, updated in place
        assertEquals(1, todaysRecords().size)
        // Unregistering keeps this receiver from counting the connects that later tests send.
        receiver.unregister(App.instance)
    }
}
