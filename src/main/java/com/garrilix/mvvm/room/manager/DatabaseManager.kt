package com.garrilix.mvvm.room.manager

import android.content.Context
import androidx.room.Room
import com.garrilix.mvvm.room.database.BatteryDatabase
import com.garrilix.mvvm.room.database.WaterDatabase

/**
 * Holds the app's Room databases, built on first use from the context given to [init] at start.
 */
object DatabaseManager {
    private lateinit var appContext: Context

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /** Battery records (charging counts), written by BatteryChangingReceiver. */
    val database: BatteryDatabase by lazy {
        Room.databaseBuilder(appContext, BatteryDatabase::class.java, "battery.db").allowMainThreadQueries().build()
    }

    /** Drink-water records, written by the drink-water tool. */
    val waterDatabase: WaterDatabase by lazy {
        Room.databaseBuilder(appContext, WaterDatabase::class.java, "water.db").allowMainThreadQueries().build()
    }
}
