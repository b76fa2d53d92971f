/*
 * Callback reporting an outcome: onSuccess carries no data, while onFailure carries an integer
 * error code.
 */
package unnamed;

public interface ResultCallback {
    void onSuccess();

    void onFailure(int errorCode);
}
