/*
 * Base for loaders: onStart and onStop set and clear a volatile loading flag, so overrides must
 * call super; isEnabled defaults to false.
 */
package unnamed;

import androidx.annotation.CallSuper;

public abstract class BaseLoader {

    public static long lastLoadTime = 0;
    public static long lastRequestTime = 0;

    public volatile boolean loading = false;

    public boolean isEnabled() {
        return false;
    }

    @CallSuper
    public void onStart(String tag) {
        loading = true;
    }

    @CallSuper
    public void onStop(String tag) {
        loading = false;
    }

}
