/*
 * Builds a signed set of parameters, sends them through the shared HTTP client, and maps the JSON
 * answer onto an AdResponse, calling the callback once with either success or error.
 */
package unnamed;

import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.TimeSyncManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the content API access token for this device.
 * Answer: {"ret":0,"msg":"","req_id":"","did":"..","data":{"access_token":"..","expires_in":s,
 * "uid":"..","user_type":n}}.
 */
public final class AdApi {
    private AdApi() {
    }

    /**
     * This falls back to "ouid_" plus a fresh nonce when ANDROID_ID is empty or cannot be read, so
     * the id sent then changes with every request.
     */
    private static String deviceId() {
        try {
            String id = Settings.Secure.getString(InnerManager.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        } catch (Throwable ignored) {
        }
        return "ouid_" + SignUtils.nonce();
    }

    public static void requestToken(final ResponseCallback2<AdResponse> callback) {
        String nonce = SignUtils.nonce();
        // The timestamp is in seconds and comes from the server-synced clock, so a wrong device
        // clock does not skew what gets signed.
        String timestamp = String.valueOf(TimeSyncManager.getInstance().getServerTime() / 1000L);
        Map<String, String> params = new HashMap<>();
        params.put("partner", PartnerCode.getPartner(null));
        params.put("did", deviceId());
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        // The signature covers the nonce, the key and the timestamp, and the nonce and timestamp
        // are sent along in plain form.
        params.put("signature", SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp));
        params.put("sdk_version", "3.7.0.1");
        HttpClientManager.newRequest()
                .setUrl(ApiHosts.getTokenUrl())
                .setParams(params)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onResponse(HttpRequest request, HttpResponse<String> response) {
                        AdResponse result = new AdResponse();
                        try {
                            // Any exception during parsing, such as one from a body that cannot be
                            // read, ends in error code -2 with no result object.
                            JSONObject json = JSON.build(response.body);
                            result.parseResponse(json);
                            result.setDid(JSON.getString(json, "did", null));
                            JSONObject data = JSON.getJsonObject(json, "data");
                            if (data != null) {
                                result.setData(new KeyValueRecord(JSON.getString(data, "access_token", null),
                                        JSON.getLong(data, "expires_in"), JSON.getString(data, "uid", null),
                                        JSON.getInt(data, "user_type")));
                            }
                        } catch (Throwable e) {
                            callback.onError(-2, ErrorMessages.getMessage(-2), null);
                            return;
                        }
                        // A success code alone is not enough; an answer without a data block also
                        // goes to onError, carrying the response's own code and message.
                        if (result.isSuccess() && result.getData() != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(result.getCode(), result.getMessage(), result);
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, int code, String msg, Throwable e) {
                        // For transport failures the HTTP client's code and message are passed
                        // through with no result object.
                        callback.onError(code, msg, null);
                    }
                });
    }
}
