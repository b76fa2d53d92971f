/*
 * Upload outcome callbacks, annotated for worker threads, receiving the request parameters and the
 * exception.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import java.util.Map;

public interface UploadCallback {

    @WorkerThread
    void onUploadError(Map<String, String> params, Exception exception);

    @WorkerThread
    void onUploadFailed(Map<String, String> params, Exception exception);
}
