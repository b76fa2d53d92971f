/*
 * Callback for a download that reports its start, progress, finished file, cancellation or error.
 */
package unnamed;

import java.io.File;

public interface DownloadCallback {

    void start();

    void onDownloaded(File file);

    void onProgress(int downloadProgress, int totalSize);

    void cancel();

    void onError(Exception e);
}
