/*
 * Month stepping, weekday and month-length helpers. A Version carries a year as major and a
 * zero-based Calendar month as minor. Month stepping wraps across year ends with plain arithmetic,
 * and the lookups use a default-locale Calendar.
 */
package unnamed;

import java.util.Calendar;

public class CalendarUtils {
    /**
     * Wraps the first month back to the last month of the prior year. For example, major 5 with
     * minor 0 gives major 4 with minor 11.
     */
    public static Version previousMonth(Version version) {
        Version result = new Version();
        int minor = version.getMinor() - 1;
        if (minor < 0) {
            result.setMinor(11);
            result.setMajor(version.getMajor() - 1);
        } else {
            result.setMinor(minor);
            result.setMajor(version.getMajor());
        }
        return result;
    }

    public static int weekdayOf(int i, int i2, int i3) {
        Calendar instance = Calendar.getInstance();
        instance.set(i, i2, i3);
        // Calendar field 7 is DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so the
        // result runs from 0 to 6.
        return instance.get(7) - 1;
    }

    public static Version nextMonth(Version version) {
        Version result = new Version();
        int minor = version.getMinor() + 1;
        if (minor > 11) {
            result.setMinor(0);
            result.setMajor(version.getMajor() + 1);
        } else {
            result.setMinor(minor);
            result.setMajor(version.getMajor());
        }
        return result;
    }

    public static int daysInMonth(Version version) {
        return actualDaysInMonth(version.getMajor(), version.getMinor());
    }

    public static Version today() {
        Calendar instance = Calendar.getInstance();
        return new Version(instance.get(1), instance.get(2), instance.get(5));
    }

    public static int actualDaysInMonth(int i, int i2) {
        Calendar instance = Calendar.getInstance();
        // Day 1 is set so that today's day-of-month cannot roll the date into the next month.
        // Field 5 is DAY_OF_MONTH, so a February month yields 28 or 29.
        instance.set(i, i2, 1);
        return instance.getActualMaximum(5);
    }

    public static int firstWeekdayOf(int i, int i2) {
        return weekdayOf(i, i2, 1);
    }
}
