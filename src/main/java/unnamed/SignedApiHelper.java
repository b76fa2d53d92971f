/*
 * Sends a signed block or unblock request for one user and reports the parsed result to a
 * callback. requestSignedApi picks the URL, adds form headers and the parameters from
 * buildSignedParams, then enqueues the call. The response body becomes JSON, parseResponse wraps
 * it in a DefaultListAdapter, and the callback receives onSuccess or onError. Every error path
 * ends in onError with a code and a message.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.TimeSyncManager;

import java.util.HashMap;

import org.json.JSONObject;

public class SignedApiHelper {

    /**
     * Lets DefaultListAdapter read the common response fields, then attaches a fresh EmptyStub as
     * the data whether or not a data object is present.
     */
    private static DefaultListAdapter parseResponse(JSONObject jsonObject) {
        DefaultListAdapter response = new DefaultListAdapter();
        response.parseResponse(jsonObject);
        JSONObject dataObj = jsonObject.optJSONObject("data");
        EmptyStub model = new EmptyStub();
        if (dataObj != null) {
            // values are read but not stored
            dataObj.optBoolean("create");
            dataObj.optString("description");
            dataObj.optBoolean("block");
            dataObj.optString("user_id");
        }
        response.setData(model);
        return response;
    }

    private static HashMap<String, String> buildSignedParams(String userId) {
        HashMap<String, String> params = new HashMap<>();
        String nonce = SignUtils.nonce();
        // Divides the synchronized server time by 1000 with integer truncation, so 12,345 gives
        // 12. This one string is both signed and sent.
        long ts = TimeSyncManager.getInstance().getServerTime() / 1000L;
        String tss = String.valueOf(ts);
        // The signature covers the nonce and timestamp placed into the map below, so all three
        // must come from this single call.
        String sign = SignUtils.sign(nonce, DevInfo.sSecureKey, tss);
        params.put("signature", sign);
        params.put("timestamp", tss);
        params.put("nonce", nonce);
        params.put("user_id", userId);
        params.put("sdk_version", "3.7.0.1");
        params.put("partner", PartnerCode.getPartner(null));
        String token = TokenHelper.getInstance().getToken();
        params.put("access_token", token);
        return params;
    }

    /**
     * listener may be null, and every callback path checks it first. block true selects the block
     * URL and false the unblock URL.
     */
    public static void requestSignedApi(String userId, boolean block, ResponseCallback2<DefaultListAdapter> listener) {
        HttpRequest builder = HttpClientManager.newRequest();
        String requestUrl = block ? ApiHosts.getBlockUrl() : ApiHosts.getUnblockUrl();
        builder.setUrl(requestUrl);
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        builder.addHeader("Salt", SignUtils.getSalt());
        HashMap<String, String> params = buildSignedParams(userId);
        builder.setParams(params);
        builder.enqueue(new HttpCallback<String>() {
            @Override
            public void onResponse(HttpRequest request, HttpResponse<String> response) {
                // Anything thrown while parsing the response is reported as code -2.
                DefaultListAdapter responses;
                try {
                    // If the body fails to parse, the listener's onError receives a null response
                    // object.
                    JSONObject root = JSON.build(response.body);
                    responses = parseResponse(root);
                } catch (Throwable e) {
                    if (listener != null) {
                        listener.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                    return;
                }
                if (responses.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(responses);
                    }
                } else {
                    int code = responses.getCode();
                    String errorMsg = responses.getMessage();
                    // An empty server message falls back to the text that ErrorMessages gives for
                    // that code.
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = ErrorMessages.getMessage(code);
                    }
                    if (listener != null) {
                        listener.onError(code, errorMsg, responses);
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest request, int errCode, String errMsg, Throwable throwable) {
                if (listener != null) {
                    listener.onError(errCode, errMsg, null);
                }
            }
        });
    }
}
