package com.garrilix.walk.utils;

import java.util.Calendar;

public class DateUtils {

    /** Whether the time (ms since the epoch) falls on today's date in the device's time zone. */
    public static boolean isToday(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
