/*
 * Sends a signed "dislike" action for an item and turns the JSON reply into a DislikeResponse.
 * sendDislike builds the parameters with buildDislikeParams, queues the request and maps the reply
 * in its callback. Parse failures, non-success replies and transport failures all go to onError;
 * onSuccess is called only for a parsed reply that reports success.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DislikeRequest {
    /**
     * Copies the reply's "ret" into the code, and its "msg" and "req_id" into the new response
     * object.
     */
    private static DislikeResponse parseResponse(JSONObject jsonObject) {
        DislikeResponse response = new DislikeResponse();
        response.setCode(JSON.getInt(jsonObject, "ret"));
        response.setMsg(JSON.getString(jsonObject, "msg"));
        response.setReqId(JSON.getString(jsonObject, "req_id"));
        return response;
    }

    private static Map<String, String> buildDislikeParams(String category, long id, long itemId) {
        String nonce = com.bytedance.sdk.dp.utils.SignUtils.nonce();
        // Dividing the synced server time by 1000 gives whole seconds. The same nonce and
        // timestamp that feed the signature are also sent as parameters beside it.
        String timestamp = String.valueOf(com.bytedance.sdk.dp.utils.TimeSyncManager.getInstance().getServerTime() / 1000);
        String signature = com.bytedance.sdk.dp.utils.SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp);
        Map<String, String> params = new HashMap<>();
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", PartnerCode.getPartner(category));
        params.put("access_token", TokenHelper.getInstance().getToken());
        params.put("sdk_version", "3.7.0.1");
        params.put("action", "dislike");
        params.put("category", category);
        params.put("type", "1");
        params.put("id", String.valueOf(id));
        params.put("item_id", String.valueOf(itemId));
        return params;
    }

    /**
     * The callback may be null: the request is still sent, but every outcome is dropped.
     */
    public static void sendDislike(String category, long id, long itemId, ResponseCallback2<DislikeResponse> callback) {
        HttpRequest request = HttpClientManager.newRequest();
        request.setUrl(ApiHosts.getDislikeUrl());
        HttpRequest builder = request;
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Salt", com.bytedance.sdk.dp.utils.SignUtils.getSalt());
        builder.setParams(buildDislikeParams(category, id, itemId));
        builder.enqueue(new HttpCallback<String>() {
            @Override
            public void onResponse(HttpRequest httpRequest, HttpResponse<String> httpResponse) {
                DislikeResponse response;
                try {
                    // A body that fails to build or parse is reported as code -2 with its
                    // ErrorMessages text and a null response.
                    response = parseResponse(JSON.build(httpResponse.body));
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                    return;
                }
                if (response.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                } else {
                    int code = response.getCode();
                    String msg = response.getMessage();
                    // An empty server message is replaced by the ErrorMessages text for the same
                    // code. The parsed response is still handed to onError.
                    if (TextUtils.isEmpty(msg)) {
                        msg = ErrorMessages.getMessage(code);
                    }
                    if (callback != null) {
                        callback.onError(code, msg, response);
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest httpRequest, int code, String message, Throwable throwable) {
                if (callback != null) {
                    // Transport failures pass the HTTP layer's code and message straight through,
                    // with no response object.
                    callback.onError(code, message, null);
                }
            }
        });
    }
}
