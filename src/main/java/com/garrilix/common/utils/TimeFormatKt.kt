/*
 * Formats a count of seconds as zero-padded clock text or as a day, hour, minute and second
 * string; null or negative input gives a fixed zero string.
 */
package com.garrilix.common.utils

import android.os.SystemClock

private val startSeconds = (System.currentTimeMillis() / 1000) // 加载时记录秒时间戳
private val elapsedRealtimeAtLoad = SystemClock.elapsedRealtime() // 加载时记录开机以来的时长（ms）

fun formatHms(seconds: Long?): String {
    if (seconds == null || seconds < 0) return "00:00:00"

    // For example, 3725 gives 1, 2 and 5, so "01:02:05"; hours of 100 or more keep all their
    // digits.
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val secs = seconds % 60

    val h = if (hours <= 9) "0$hours" else "$hours"
    val m = if (minutes <= 9) "0$minutes" else "$minutes"
    val s = if (secs <= 9) "0$secs" else "$secs"

    return "$h:$m:$s"
}

fun formatDhms(seconds: Long?): String {

    if (seconds == null || seconds < 0) return "0天0时0分0秒"

    // For example, 90061 gives 1 day with 3661 left, so "1天1时1分1秒", with no padding.
    val days = seconds / 86400
    val remaining = seconds % 86400
    val hours = remaining / 3600
    val minutes = (remaining % 3600) / 60
    val secs = remaining % 60

    return "${days}天${hours}时${minutes}分${secs}秒"
}

fun formatMs(seconds: Long?): String {
    if (seconds == null || seconds < 0) return "00:00"
    // Minutes are not carried into hours: 3725 gives "62:05".
    val minutes = seconds / 60
    val secs = seconds % 60

    val m = if (minutes <= 9) "0$minutes" else "$minutes"
    val s = if (secs <= 9) "0$secs" else "$secs"

    return "$m:$s"
}
