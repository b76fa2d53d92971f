/*
 * Fetches the user's profile counts over HTTP and hands the result to a callback. loadProfile
 * sends a form-encoded request with a salt header and signed parameters from buildSignedParams,
 * then parses the body into UserCountData with parseUserProfile, logging how long parsing took. It
 * reports success, a server error, a parse failure or a network failure to the callback.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.TimeHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserProfileLoader {
    private static UserCountData parseUserProfile(JSONObject root) {
        UserCountData data = new UserCountData();
        // A null root still yields an empty UserCountData rather than null, and optString/optInt
        // give "" or 0 for missing keys, so callers get defaults instead of exceptions.
        if (root != null) {
            data.setJsonSource(root);
            data.setAvatar(root.optString("avator"));
            data.setBgPic(root.optString("bg_pic"));
            data.setName(root.optString("name"));
            data.setTotalDiggCount(root.optInt("total_digg_count"));
            data.setTotalFollowingCount(root.optInt("total_following_count"));
        }
        return data;
    }

    private static Map<String, String> buildSignedParams() {
        Map<String, String> params = new HashMap<>();
        String nonce = SignUtils.generateNonce();
        // The timestamp is in whole seconds, truncated: 12345 ms becomes "12". The same nonce and
        // timestamp values that feed the signature are also sent as parameters.
        String timestamp = String.valueOf(TimeHelper.getInstance().currentTimeMillis() / 1000);
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp);
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", PartnerCode.getPartner(null));
        params.put("access_token", TokenHelper.getInstance().getToken());
        params.put("sdk_version", "3.7.0.1");
        return params;
    }

    public static void loadProfile(final ResponseCallback2<UserCountData> callback) {
        HttpRequest request = HttpClientManager.newRequest();
        request.header("Content-Type", "application/x-www-form-urlencoded");
        request.header("Salt", SignUtils.generateSalt());
        request.url(ApiHosts.getBaseUrl());
        request.params(buildSignedParams());
        request.enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(HttpRequest request, HttpResponse<String> response) {
                // With no callback the response is dropped without being parsed.
                if (callback != null) {
                    try {
                        long parseStart = SystemClock.elapsedRealtime();
                        UserCountData apiResponse = parseUserProfile(com.bytedance.sdk.dp.utils.JSON.build(response.body));
                        PerformanceLogger.logDuration("UserProfileRsp", SystemClock.elapsedRealtime() - parseStart);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse);
                        } else {
                            int code = apiResponse.getCode();
                            String message = apiResponse.getRequestId();
                            if (TextUtils.isEmpty(message)) {
                                message = ErrorMessages.getErrorMessage(code);
                            }
                            callback.onError(code, message, apiResponse);
                        }
                    } catch (Throwable e) {
                        callback.onError(-2, ErrorMessages.getErrorMessage(-2), null);
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest request, int errorCode, String errorMessage, Throwable throwable) {
                if (callback != null) {
                    // Transport failures pass the HTTP layer's code and message through unchanged,
                    // with no payload.
                    callback.onError(errorCode, errorMessage, null);
                }
            }
        });
    }
}
