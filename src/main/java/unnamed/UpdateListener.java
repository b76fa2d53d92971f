/*
 * A callback that receives a JSONObject when an update is delivered.
 */
package unnamed;

import org.json.JSONObject;

public interface UpdateListener {
    void onUpdated(JSONObject obj);
}
