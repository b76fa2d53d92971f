package unnamed;

/**
 * Shows or hides the loading state of the answer page.
 */
public class LoadingEvent {
    private final boolean loading;

    public LoadingEvent(boolean loading) {
        this.loading = loading;
    }
}
