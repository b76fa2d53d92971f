/*
 * Contract for a request described by key, value and a string parameter map.
 */
package unnamed;

import java.util.Map;

public interface RequestSpec {

    String getKey();

    String getValue();

    Map<String,String> getParams();
}
