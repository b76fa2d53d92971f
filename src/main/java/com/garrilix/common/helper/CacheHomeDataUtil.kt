package com.garrilix.common.helper

import com.garrilix.common.bean.HomeDataBean
import com.google.gson.Gson
import unnamed.MmkvStore

/** Keeps the last home data the server sent, as JSON in the key-value store. */
object CacheHomeDataUtil {
    private const val KEY_HOME_DATA = "KEY_HOME_DATA"

    fun cacheHomeData(json: String) {
        MmkvStore.encodeString(KEY_HOME_DATA, json)
    }

    @JvmStatic
    fun get(): HomeDataBean? {
        val json = MmkvStore.decodeString(KEY_HOME_DATA, "")
        if (json.isEmpty()) return null
        return try {
            Gson().fromJson(json, HomeDataBean::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
