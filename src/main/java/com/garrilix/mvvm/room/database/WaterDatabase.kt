/*
 * A Room database storing WaterRecord rows at version 1. It exposes a Room-implemented RecordDao
 * that getWaterDao fetches once and reuses.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.RecordDao
import unnamed.WaterRecord

/**
 * With exportSchema = false, Room writes no schema JSON file at build time.
 */
@Database(entities = [WaterRecord::class], version = 1, exportSchema = false)
abstract class WaterDatabase : RoomDatabase() {

    //这里定义属性是为了让该方法只实例化一次，避免重复创建
    private val waterDaoLazy: Lazy<RecordDao> = lazy { waterDao() }

    //获取DAO，进而操作数据库
    fun getWaterDao(): RecordDao {
        return waterDaoLazy.value
    }

    //让room框架自己实现，因此定义成abstract
    abstract fun waterDao(): RecordDao
}
