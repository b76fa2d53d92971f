/*
 * Supplies request headers, a body and an on/off switch.
 */
package unnamed;

import java.util.Map;

public interface ConfigSource {
   Map<String, String> getHeaders();
   String getBody();
   boolean isEnabled();
}
