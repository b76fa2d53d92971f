/*
 * Passes WebView console text and load progress to an optional callback after the parent client
 * has handled each event. A null callback means the events are simply not forwarded.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebView;

/**
 * Forwards console messages and progress updates from {@code WebView} to the
 * embedding application.
 */
public class ForwardingWebChromeClient extends com.bytedance.sdk.dp.host.core.web.DPWebChromeClient {

    private DpWebCallback listener;

    public ForwardingWebChromeClient(DpWebCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
        if (listener != null) {
            listener.onConsoleMessage(message);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener != null) {
            listener.onProgressChanged(newProgress);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // A non-null ConsoleMessage is unpacked into the three-argument overload, which forwards
        // only its text. Returning false tells WebView the message was not consumed.
        if (consoleMessage != null) {
            onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(),
                             consoleMessage.sourceId());
            return false;
        }
        // A null message goes straight to the parent and never reaches the callback.
        return super.onConsoleMessage(consoleMessage);
    }
}
