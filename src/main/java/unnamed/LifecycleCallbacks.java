package unnamed;

/**
 * The reward dialog's three outcomes: stop (left), start (taken), double click (taken doubled).
 * There is no resume.
 */
public interface LifecycleCallbacks {

    void onStop();

    void onDoubleClick();

    void onStart();

}
