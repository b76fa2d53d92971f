/*
 * A process-wide holder for a list of strings, reached through a lazily created shared instance,
 * that starts out empty.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ConfigHolder2 {
    private static volatile ConfigHolder2 sInstance;
    private List<String> values;

    /**
     * Double-checked locking: the volatile field makes the finished instance visible to other
     * threads, and the second null check inside the lock stops two racing threads from each
     * creating one.
     */
    public static ConfigHolder2 getInstance() {
        if (sInstance == null) {
            synchronized (ConfigHolder2.class) {
                if (sInstance == null) {
                    sInstance = new ConfigHolder2();
                }
            }
        }
        return sInstance;
    }

    public ConfigHolder2() {
        // Collections.emptyList is immutable, so callers must replace the list through setValues
        // rather than add to it.
        List<String> emptyList = Collections.emptyList();
        this.values = emptyList;
    }

    /**
     * Stores the given reference as is; null is accepted and later returned by getValues.
     */
    public void setValues(List<String> values) {
        this.values = values;
    }

    public List<String> getValues() {
        return this.values;
    }
}
