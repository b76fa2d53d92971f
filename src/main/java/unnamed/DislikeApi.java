/*
 * Sends a dislike report for one item as a signed form POST and turns the reply into callback
 * calls. sendDislike gets its parameter map from buildDislikeParams, enqueues the request, then
 * parses the body into an ApiResponse. Parse errors, server-side failures and transport failures
 * each end in onError, and a successful reply in onSuccess.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.TimeSyncManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DislikeApi {

    /**
     * Posts a signed dislike for itemId. callback may be null. A server-side failure reports the
     * server's msg, or the code's message when that msg is empty. An unreadable body reports -2
     * with no response.
     */
    public static void sendDislike(String category, String sourceName, String itemId, Holder item, ResponseCallback2<ApiResponse<Object>> callback) {
        HttpClientManager.newRequest()
                .setUrl(ApiHosts.getDislikeUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .setParams(buildDislikeParams(category, sourceName, itemId, item))
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onResponse(HttpRequest request, HttpResponse<String> response) {
                        ApiResponse<Object> resp;
                        try {
                            JSONObject object = JSON.build(response.body);
                            resp = new ApiResponse<>();
                            resp.parseResponse(object);
                        } catch (Throwable e) {
                            if (callback != null) {
                                callback.onError(-2, ErrorMessages.getMessage(-2), null);
                            }
                            return;
                        }
                        if (resp.isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess(resp);
                            }
                        } else {
                            int code = resp.getCode();
                            String msg = resp.getMessage();
                            if (TextUtils.isEmpty(msg)) {
                                msg = ErrorMessages.getMessage(code);
                            }
                            if (callback != null) {
                                callback.onError(code, msg, resp);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, int code, String desc, Throwable throwable) {
                        if (callback != null) {
                            // A transport failure passes the HTTP layer's own code and description
                            // through unchanged, with no response.
                            callback.onError(code, desc, null);
                        }
                    }
                });
    }

    private static Map<String, String> buildDislikeParams(String category, String sourceName, String itemId, Holder item) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "dislike");
        map.put("category", category);
        map.put("type", "1");
        // This local seconds value is overwritten further down by the server-synced time, so the
        // request carries the synced value.
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("item_id", itemId);
        if (item != null) {
            // filter_words is sent only when an item is given; otherwise the key is absent from
            // the map.
            map.put("filter_words", item.getSecondary());
        }

        String nonce = SignUtils.nonce();
        // Server time is divided by 1000 into whole seconds, e.g. 12345678 ms gives 12345.
        String ts = String.valueOf(TimeSyncManager.getInstance().getServerTime() / 1000);
        // The signature is built from the nonce, the secure key and the synced seconds, and the
        // same nonce and ts go into the map alongside it.
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, ts);
        map.put("sdk_version", "3.7.0.1");
        map.put("nonce", nonce);
        map.put("timestamp", ts);
        map.put("signature", signature);
        map.put("partner", PartnerCode.getPartner(""));
        // getToken falls back to the stored token when none is held in memory.
        map.put("access_token", TokenHelper.getInstance().getToken());
        return map;
    }
}
