/*
 * Formats a count of seconds as days, hours, minutes and seconds with the unit characters 天, 时, 分
 * and 秒.
 */
package unnamed

fun Long.formatDuration(): String {
    //1天
    val everyDay = 24 * 60 * 60L
    //分钟
    val everyMinute = 60L
    //小时
    val everyHour = 60 * 60L
    //转换成天
    val day = this / everyDay
    // Days are not zero-padded, and under a day still prints 0天.
    val dayResult = if (day > 0) {
        "${day}天"
    } else {
        "0天"
    }
    // hour
    val hour = this % everyDay / everyHour
    // Hours, minutes and seconds are padded to two digits.
    val hourResult = if (hour >= 10) {
        "${hour}时"
    } else {
        "0${hour}时"
    }

    // minute
    val minute = ((this % everyDay) % everyHour) / everyMinute
    val minuteResult = if (minute >= 10) {
        "${minute}分"
    } else {
        "0${minute}分"
    }
    // second
    val second = (((this % everyDay) % everyHour)) % everyMinute
    // e.g. 90061: one day of 86400 leaves 3661, which is 1 hour, 1 minute and 1 second, giving
    // 1天01时01分01秒.
    val secondResult = if (second >= 10) {
        "${second}秒"
    } else {
        "0${second}秒"
    }

    val timePeriod = StringBuffer()
    timePeriod.append(dayResult)
    timePeriod.append(hourResult)
    timePeriod.append(minuteResult)
    timePeriod.append(secondResult)
    return timePeriod.toString()
}
