package unnamed;

/**
 * Receives the messages a page's script sends through JsBridge.
 */
public interface JsMessageListener {
    void onMessage(String action, JsMessage message);

    void onCallback(String callbackId, JsMessage message);
}
