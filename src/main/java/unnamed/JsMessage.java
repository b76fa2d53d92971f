package unnamed;

import org.json.JSONObject;

/**
 * One message from a page's script: {"func": action, "params": {...}, "__callback_id": id}.
 */
public class JsMessage {
    public String func;
    public JSONObject params;
    public String callbackId;
}
