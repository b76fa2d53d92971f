/*
 * Registers itself on a WebView under one name so page script can call postMessage. It parses each
 * message on the calling thread and delivers it to the listener on the main thread, as a function
 * call when the message names a func and as a callback answer otherwise. send pushes a JSON
 * payload back into the page, and release detaches both the script interface and the listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * Talks with the script of a web page. The page calls window.DPJSBridge.postMessage(json) with
 * {"func","params","__callback_id"}; the app answers through window.DPJSBridge_onMessage(json), with
 * {"__callback_id","__params"} for a callback and {"__event_id","__params"} for an event.
 */
public class JsBridge {
    private static final String NAME = "DPJSBridge";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebView webView;
    private JsMessageListener listener;

    private JsBridge(WebView webView) {
        this.webView = webView;
        // The interface is added in the constructor, so it is available to pages loaded after
        // create.
        webView.addJavascriptInterface(this, NAME);
    }

    public static JsBridge create(WebView webView) {
        return new JsBridge(webView);
    }

    public void setMessageListener(JsMessageListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void postMessage(String text) {
        JSONObject json = JSON.build(text);
        final JsMessage message = new JsMessage();
        message.func = JSON.getString(json, "func", null);
        message.params = JSON.getJsonObject(json, "params");
        message.callbackId = JSON.getString(json, "__callback_id", null);
        mainHandler.post(() -> {
            // The listener is read only when the posted task runs, so a release in between drops
            // the message.
            if (listener == null) {
                return;
            }
            // A message without func is taken as an answer to an earlier call and routed by its
            // __callback_id, which can be null.
            if (message.func != null) {
                listener.onMessage(message.func, message);
            } else {
                listener.onCallback(message.callbackId, message);
            }
        });
    }

    void send(final JSONObject payload) {
        mainHandler.post(() -> {
            if (webView != null) {
                // The check on the handler lets a page without DPJSBridge_onMessage ignore the
                // call; the payload is inlined through its JSON text.
                webView.evaluateJavascript("window." + NAME + "_onMessage && window." + NAME + "_onMessage(" + payload + ")", null);
            }
        });
    }

    public void release() {
        if (webView != null) {
            webView.removeJavascriptInterface(NAME);
        }
        // Once both fields are null, later sends and any messages still queued do nothing.
        webView = null;
        listener = null;
    }
}
