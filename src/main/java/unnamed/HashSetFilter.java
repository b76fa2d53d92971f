/*
 * Answers exclusion checks by exact HashSet membership.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class HashSetFilter extends ExclusionFilter {

    public HashSetFilter(
            HashSet<String> hashSet, HashMap<String, HashSet<String>> hashMap) {
        super(hashSet, hashMap);
    }

    @Override
    public boolean isExcludedKey(String str) {
        // Exact, case-sensitive lookup in the parent's excludedKeys set.
        return this.excludedKeys.contains(str);
    }

    @Override
    public boolean isExcludedValue(HashSet<String> hashSet, String str) {
        // Tests only the set passed in; the map given to the constructor is not consulted here.
        return hashSet.contains(str);
    }
}
