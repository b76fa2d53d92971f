/*
 * Writes a map of strings to, and reads single strings from, a named private SharedPreferences
 * file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class SpUtils {

    public static void saveStringMap(Context context, String storeName, Map<String, String> storeMap) {
        SharedPreferences.Editor editor = context.getSharedPreferences(storeName, Context.MODE_PRIVATE).edit();
        if (editor != null) {
            // All entries go through one editor, and commit writes them together, blocking until
            // done. A null value passed to putString removes that key.
            Set<String> keys = storeMap.keySet();

            for (String key : keys) {
                String value = storeMap.get(key);
                editor.putString(key, value);
            }

            editor.commit();
        }
    }

    public static String getString2(Context context, String spName, String spKey, String def) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // def is returned when the key is absent.
        String result = sharedPreferences.getString(spKey, def);
        return result;
    }

}
