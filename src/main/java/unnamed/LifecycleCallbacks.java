package unnamed;

/**
 * Only stop, pause and start are declared. There is no resume.
 */
public interface LifecycleCallbacks {

    void onStop();

    void onPause();

    void onStart();

}
