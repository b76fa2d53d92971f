/*
 * Two-method callback: one method signals a confirmed outcome, the other a cancelled one.
 */
package unnamed;

public interface ActionCallback {
    void onConfirm();
    void onCancel();
}
