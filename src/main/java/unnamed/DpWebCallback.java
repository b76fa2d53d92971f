package unnamed;

/**
 * Page events of a content web view (start, finish, load error, console lines and progress); every
 * hook is optional.
 */
public abstract class DpWebCallback {
    protected void onPageStarted(String url) {
    }

    protected void onPageFinished(String url) {
    }

    protected void onReceivedError(String url, int errorCode, String description) {
    }

    protected void onConsoleMessage(String message) {
    }

    protected void onProgressChanged(int progress) {
    }
}
