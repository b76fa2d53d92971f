package unnamed;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Keys that are excluded outright, and per key the values that are excluded; subclasses decide how
 * a key or value is matched.
 */
public abstract class ExclusionFilter {
    public final HashSet<String> excludedKeys;
    public final HashMap<String, HashSet<String>> excludedValues;

    public ExclusionFilter(HashSet<String> excludedKeys, HashMap<String, HashSet<String>> excludedValues) {
        this.excludedKeys = excludedKeys;
        this.excludedValues = excludedValues;
    }

    public abstract boolean isExcludedKey(String key);

    public abstract boolean isExcludedValue(HashSet<String> values, String value);
}
