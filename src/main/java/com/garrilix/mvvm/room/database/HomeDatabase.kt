/*
 * A Room database for HomeCache entities at version 1. getHomeDao fetches the Room-generated
 * homeDao once through a lazy and then reuses it.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.HomeCache
import unnamed.HomeCacheDao

@Database(entities = [HomeCache::class], version = 1, exportSchema = false)
abstract class HomeDatabase : RoomDatabase() {
    private val daoLazy: Lazy<HomeCacheDao> = lazy { homeDao() }
    fun getHomeDao(): HomeCacheDao {
        return daoLazy.value
    }

    abstract fun homeDao(): HomeCacheDao
}
