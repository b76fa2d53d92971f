package com.garrilix.common.utils

import unnamed.MmkvStore
import unnamed.TimeUtils

/**
 * Once-a-day marks. A screen that shows something at most once a day (an ad, a guide dialog)
 * stores getCurrentDate() under its key when it shows it; isLimitReached(type) then holds for
 * the rest of that day.
 */
object AdConfigUtils {

    /** The key each type's day mark is stored under, by the screens that show it. */
    private val dayMarkKeys = mapOf(
        6 to "KEY_AD_USERWALLETVIEW",
        7 to "KEY_CP_AD_LIFE",
        8 to "KEY_CP_AD_PASS_RED",
        9 to "KEY_CP_AD_OPEN_RED",
        47 to "KEY_STEP_TX_DIALOG",
        51 to "KEY_SHOW_RANDOM_TX"
    )

    /** Today as yyyy-MM-dd: the day mark the screens store. */
    @JvmStatic
    fun getCurrentDate(): String = TimeUtils.formatDate(System.currentTimeMillis(), TimeUtils.DATE_PATTERN)

    /** True when the type's mark says it was already shown today. */
    @JvmStatic
    fun isLimitReached(type: Int): Boolean {
        val key = dayMarkKeys[type] ?: return false
        return MmkvStore.decodeString(key, "") == getCurrentDate()
    }
}
