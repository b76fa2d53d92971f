/*
 * Single-method callback for one int value, so it can be a lambda target.
 */
package unnamed;

public interface IntListener {
    void onValue(int value);
}
