/*
 * Lets callers decide, per view, whether a click and an exposure should count as valid.
 */
package unnamed;

import android.view.View;

public interface ViewCheckPredicate {
    boolean isValidClick(View view);

    boolean isValidExpose(View view);
}
