/*
 * Extends RefreshHeaderView with one library-restricted setter for an enabled flag that returns a
 * boolean.
 */
package unnamed;

import androidx.annotation.RestrictTo;

public interface FlagChangeCallback extends RefreshHeaderView {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setEnabledFlag(boolean enabled);
}
