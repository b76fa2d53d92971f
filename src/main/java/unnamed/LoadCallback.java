/*
 * Request result callback: success gets an int and a result string, and failure gets an error code
 * and a message.
 */
package unnamed;

/**
 * 请求回调
 *
 */

public interface LoadCallback {
    void onSuccess(int well, String result);

    void onFail(int errorCode, String msg);
}
