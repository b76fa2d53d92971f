/*
 * Collects the parameters of an answer to a page's script through chained put calls and wraps them
 * in a payload for JsBridge. send pairs them with the callback id of the message being answered,
 * under "__callback_id". sendEvent pairs them with an event name under "__event_id" instead.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * An answer to a page's script: the parameters, sent back as the callback of a message or as a
 * named event.
 */
public class JsCallbackResult {
    private final JSONObject params = JSON.build();
    private String callbackId;

    public static JsCallbackResult create() {
        return new JsCallbackResult();
    }

    public JsCallbackResult put(String key, Object value) {
        JSON.putObject(params, key, value);
        return this;
    }

    public JsCallbackResult setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    /**
     * With a null bridge nothing is sent; the callback id goes as it stands, so set it before this
     * call.
     */
    public void send(JsBridge bridge) {
        if (bridge == null) {
            return;
        }
        JSONObject payload = JSON.build();
        JSON.putObject(payload, "__callback_id", callbackId);
        JSON.putObject(payload, "__params", params);
        bridge.send(payload);
    }

    public void sendEvent(String event, JsBridge bridge) {
        if (bridge == null) {
            return;
        }
        JSONObject payload = JSON.build();
        JSON.putObject(payload, "__event_id", event);
        JSON.putObject(payload, "__params", params);
        bridge.send(payload);
    }
}
