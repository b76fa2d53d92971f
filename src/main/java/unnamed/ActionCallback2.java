/*
 * Callback interface reporting that an action closed, or failed with a message.
 */
package unnamed;

public interface ActionCallback2 {

    void onClose2();

    void onError2(String message);
}
