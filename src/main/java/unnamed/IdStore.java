/*
 * Looks up a list of id strings for a holder and a timestamp.
 */
package unnamed;

import java.util.List;

public interface IdStore {

    List<String> queryIds(String holder, long timestamp);
}
