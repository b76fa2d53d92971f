/*
 * Decides whether a named parameter may pass, using abstract checks against a set of excluded keys
 * and, per key, a set of excluded JSON field names. Subclasses define how a key or field name is
 * matched, and filterParams runs the checks in order: empty key, excluded key, then the field
 * pass.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class KeyFilter {
    public HashSet<String> excludedKeys;
    public HashMap<String, HashSet<String>> excludedValuesByKey;

    public abstract boolean isExcludedKey(String str);

    public abstract boolean isExcludedValue(HashSet<String> hashSet, String str);

    public KeyFilter(HashSet<String> keys, HashMap<String, HashSet<String>> values) {
        this.excludedKeys = keys;
        this.excludedValuesByKey = values;
    }

    /**
     * Returns false only for an empty key, or for a key rejected by isExcludedKey, and that check
     * runs only when the excluded-key set is non-empty; every other path returns true.
     */
    public final boolean filterParams(String key, String jsonString) {
        HashSet<String> valueSet;
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        HashSet<String> hashSet = this.excludedKeys;
        if (hashSet != null && hashSet.size() > 0) {
            if (isExcludedKey(key)) {
                return false;
            }
            // With no JSON there are no fields to look at, so the key passes at once.
            if (TextUtils.isEmpty(jsonString)) {
                return true;
            }
            JSONObject jsonObject = null;
            // Unparseable JSON leaves jsonObject null, which skips the field pass and still
            // returns true.
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
            }
            HashMap<String, HashSet<String>> map = this.excludedValuesByKey;
            if (jsonObject != null && map != null && map.size() > 0 && map.containsKey(key) && (valueSet = map.get(key)) != null && valueSet.size() > 0) {
                // Removal goes through the iterator so the keys being walked are not changed
                // underneath it; any failure of remove is swallowed.
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String next = it.next();
                    if (isExcludedValue(valueSet, next)) {
                        try {
                            it.remove();
                        } catch (Throwable th) {
                        }
                    }
                }
            }
        }
        return true;
    }
}
