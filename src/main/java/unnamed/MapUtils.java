/*
 * Null-tolerant emptiness checks for maps; null counts as empty.
 */
package unnamed;

import java.util.Map;

public class MapUtils {
    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
