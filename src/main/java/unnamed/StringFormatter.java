/*
 * Formats with the device's default locale, so numbers may use that locale's digits and
 * separators.
 */
package unnamed;

import java.util.Locale;

/**
 * String.format in the device locale.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }
}
