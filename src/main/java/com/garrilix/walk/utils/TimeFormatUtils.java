package com.garrilix.walk.utils;

import java.util.Locale;

/** Countdown texts: "mm:ss" under an hour, "HH:mm:ss" from an hour on; negative times show as zero. */
public class TimeFormatUtils {

    public static String formatTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static String formatTime(int millis) {
        return formatTime((long) millis);
    }
}
