/*
 * Identifies a bridge by id and label, sends keyed JSON data and takes a listener.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonBridge {
   String getId();
   String getLabel();
   void send(String key, JSONObject data);
   void setListener(BridgeListener listener);
}
