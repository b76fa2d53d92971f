/*
 * Throws IllegalArgumentException naming the key when the value is null, a blank string, a
 * zero-length array, an empty collection or an empty map; any other non-null value passes.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class ArgumentChecker {

  public static void requireNonEmpty(Object value, String key) {
    if (value == null) {
      throw new IllegalArgumentException(key + " must be specified");
    }

    // Trimming first means whitespace-only strings such as "  " fail too.
    if (value instanceof String && value.toString().trim().length() == 0) {
      throw new IllegalArgumentException(key + " must be specified");
    }

    // Array.getLength handles primitive and object arrays alike, so an empty int[] is caught as
    // well.
    if (value.getClass().isArray() && Array.getLength(value) == 0) {
      throw new IllegalArgumentException(key + " must be specified");
    }

    if (value instanceof Collection && ((Collection) value).isEmpty()) {
      throw new IllegalArgumentException(key + " must be specified");
    }

    if (value instanceof Map && ((Map) value).isEmpty()) {
      throw new IllegalArgumentException(key + " must be specified");
    }
  }
}
