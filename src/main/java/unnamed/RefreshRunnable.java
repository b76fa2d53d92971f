/*
 * Runs ConfigLoader.load on the held ConfigLoader as a Runnable, passing any Exception to
 * ErrorReporter so it does not escape.
 */
package unnamed;

public final class RefreshRunnable implements Runnable {

    public final ConfigLoader refresher;

    public RefreshRunnable(ConfigLoader refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void run() {
        try {
            ConfigLoader.load(this.refresher);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
