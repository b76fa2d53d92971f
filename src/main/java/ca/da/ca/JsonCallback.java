/*
 * Declares a callback that receives a JSONObject as its response data.
 */
package ca.da.ca;

import org.json.JSONObject;

public interface JsonCallback {

  void onResponse(JSONObject data);
}
