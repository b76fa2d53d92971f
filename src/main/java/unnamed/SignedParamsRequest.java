/*
 * Sends an asynchronous signed request for a category and gid and reports the outcome through a
 * ResponseCallback2. buildParams fills in a nonce, a timestamp and a signature built from those
 * two and DevInfo.sSecureKey, plus the token, the partner and the caller's values. The
 * HttpCallback parses the body into a DataResponse2 and chooses success or failure by its
 * isSuccess flag. callback may be null, since every call on it is guarded.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.u5d3;
import com.bytedance.sdk.dp.utils.u913;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignedParamsRequest {

    public static void request(String category, long gid, ResponseCallback2<DataResponse2> callback) {
        HttpRequest httpRequest = HttpClientManager.newRequest();
        httpRequest.setUrl(ApiHosts.getBaseUrl());
        httpRequest.addHeader("Content-Type", "application/x-www-form-urlencoded");
        httpRequest.addHeader("Salt", u913.ᘴ());
        httpRequest.setParams(buildParams(category, gid));
        httpRequest.enqueue(new HttpCallback<String>() {
            @Override
            public void onFailure(HttpRequest request, int code, String message, Throwable e) {
                if (callback != null) {
                    callback.onFailure(code, message, null);
                }
            }

            @Override
            public void onResponse(HttpRequest request, HttpResponse<String> response) {
                DataResponse2 result;
                try {
                    // Catching Throwable turns any body or parse error into code -2 with no
                    // result, and the early return keeps result non-null below.
                    result = parseResult(JSON.build(response.body));
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onFailure(-2, ErrorMessages.getMessage(-2), null);
                    }
                    return;
                }
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } else {
                    int code = result.getCode();
                    // The result's request id is used as the message when it is non-empty;
                    // otherwise the text comes from ErrorMessages for the code. The result itself
                    // is passed on along with the code.
                    String message = result.getRequestId();
                    if (TextUtils.isEmpty(message)) {
                        message = ErrorMessages.getMessage(code);
                    }
                    if (callback != null) {
                        callback.onFailure(code, message, result);
                    }
                }
            }
        });
    }

    private static DataResponse2 parseResult(JSONObject json) {
        DataResponse2 result = new DataResponse2();
        result.setRaw(json);
        result.setData(JSON.getJsonObject(json, "data"));
        return result;
    }

    private static Map<String, String> buildParams(String category, long gid) {
        String nonce = u913.ࢽ();
        // Integer division by 1000 truncates the clock value, so 12345678 becomes 12345, which is
        // sent as a decimal string.
        String timestamp = String.valueOf(u5d3.₤().ओ() / 1000L);
        // The same nonce and timestamp strings are both signed and sent, so they must not be
        // regenerated between these steps.
        String sign = u913.ओ(nonce, DevInfo.sSecureKey, timestamp);

        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", "3.7.0.1");
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        params.put("signature", sign);
        params.put("partner", PartnerCode.fromCategory(category));
        params.put("access_token", TokenHelper.getInstance().getToken());
        params.put("gid", String.valueOf(gid));
        params.put("category", category);
        return params;
    }

}
