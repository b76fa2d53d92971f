/*
 * Single-method callback that returns one boolean outcome to the caller.
 */
package unnamed;

public interface BoolResultCallback {
    void onResult(boolean result);
}
