/*
 * Callback interface for starting video setup.
 */
package unnamed;

public interface VideoInitializer {
    void initVideo();
}
