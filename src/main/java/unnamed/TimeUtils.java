/*
 * Formats counts of seconds as mm:ss and millisecond times as date strings, and checks whether a
 * time falls on the current day. Durations share one static builder guarded by the class lock,
 * while dates use one SimpleDateFormat per thread that has the pattern reapplied on each call.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {
    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT_TLS = new ThreadLocal<>();
    private static StringBuilder sDurationBuilder;
    public static String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Minutes are not wrapped into hours: 125 gives "02:05", 754 gives "12:34" and 3600 gives
     * "60:00".
     */
    public static synchronized String formatDuration(int duration) {
        StringBuilder builder = sDurationBuilder;
        if (builder == null) {
            sDurationBuilder = new StringBuilder();
        } else {
            // Clearing the shared builder keeps the previous result out, and synchronized stops
            // two threads writing into it at once.
            builder.delete(0, builder.length());
        }
        int minute = duration / 60;
        if (minute > 0) {
            if (minute >= 10) {
                sDurationBuilder.append(minute).append(":");
            } else {
                sDurationBuilder.append("0").append(minute).append(":");
            }
        } else {
            sDurationBuilder.append("00:");
        }
        int second = duration % 60;
        if (second >= 10) {
            sDurationBuilder.append(second);
        } else {
            sDurationBuilder.append("0").append(second);
        }
        return sDurationBuilder.toString();
    }

    public static String formatDate(long time, String pattern) {
        SimpleDateFormat format = getDateFormat(pattern);
        return format.format(Long.valueOf(time));
    }

    private static SimpleDateFormat getDateFormat(String pattern) {
        // SimpleDateFormat is not thread-safe, so each thread keeps its own, and its locale is
        // fixed when that thread first creates it.
        SimpleDateFormat format = DATE_FORMAT_TLS.get();
        if (format == null) {
            SimpleDateFormat format2 = new SimpleDateFormat(pattern, Locale.getDefault());
            DATE_FORMAT_TLS.set(format2);
            return format2;
        }
        format.applyPattern(pattern);
        return format;
    }

    public static boolean isToday(long time) {
        String pattern = DATE_PATTERN;
        String timeStr = formatDate(time, pattern);
        String currentTimeStr = formatDate(System.currentTimeMillis(), pattern);
        // Compares date strings built with DATE_PATTERN, which is yyyy-MM-dd unless reassigned, in
        // the default time zone, so any two times on the same local day match.
        return timeStr.equals(currentTimeStr);
    }
}
