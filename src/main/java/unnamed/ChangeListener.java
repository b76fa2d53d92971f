/*
 * Callback interface: implementers receive an integer code for each change they are notified of.
 */
package unnamed;

public interface ChangeListener {
    void oNotify(int changeType);
}
