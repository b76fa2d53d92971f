/*
 * Static helpers: startBuilder seeds a StringBuilder, concat appends two strings to it and returns
 * the text, and putString saves one preference through apply.
 */
package unnamed;

import android.content.SharedPreferences;

public class StringUtils3 {
    public static StringBuilder startBuilder(String value){
        return new StringBuilder().append(value);
    }
    public static String concat(StringBuilder value, String result, String suffix){
        value.append(result);
        value.append(suffix);
        return value.toString();
    }

    public static void putString(SharedPreferences value, String key, String suffix) {
        value.edit().putString(key,suffix).apply();
    }
}
