/*
 * A Room database for BatteryRecord rows at schema version 1. Room generates the batteryDao
 * implementation, and getBatteryDao caches the first result in a lazy so every caller gets the
 * same DAO.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.BatteryDao
import unnamed.BatteryRecord

/**
 * 房间数据库类。定义了电池记录的数据库结构，并提供了数据访问对象的获取。
 */
@Database(entities = [BatteryRecord::class], version = 1, exportSchema = false)
abstract class BatteryDatabase : RoomDatabase() {

    // 通过延迟初始化的方式获取DAO实例。
    private val BatteryDaoLazy: Lazy<BatteryDao> = lazy { batteryDao() }

    // 公共方法，提供外部访问电池数据访问对象的接口。
    fun getBatteryDao(): BatteryDao {
        // Kotlin's lazy is synchronized by default, so concurrent first calls still invoke
        // batteryDao only once.
        return BatteryDaoLazy.value
    }

    // 抽象方法，由Room框架实现，用于获取电池数据访问对象。
    abstract fun batteryDao(): BatteryDao
}
