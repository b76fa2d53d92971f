/*
 * Notified when playback starts or stops.
 */
package unnamed;

public interface StateListener {

    void onStateChanged(boolean playing);
}
