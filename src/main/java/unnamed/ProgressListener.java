/*
 * Callback that reports indexed progress as a present-of-total pair of floats, then completion.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(int index, float present, float total);
    void onDone();
}
