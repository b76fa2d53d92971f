package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.u5d3;
import com.bytedance.sdk.dp.utils.u913;

import java.util.HashMap;

import org.json.JSONObject;

public class SignedApiHelper {

    /**
     * The result's status fields come only from parse(). The stub attached is always a fresh
     * EmptyStub, and a missing data object is tolerated.
     */
    private static DefaultListAdapter parseResponse(JSONObject jsonObject) {
        DefaultListAdapter response = new DefaultListAdapter();
        response.parse(jsonObject);
        JSONObject dataObj = jsonObject.optJSONObject("data");
        EmptyStub model = new EmptyStub();
        if (dataObj != null) {
            // values are read but not stored
            dataObj.optBoolean("create");
            dataObj.optString("description");
            dataObj.optBoolean("block");
            dataObj.optString("user_id");
        }
        response.setStub(model);
        return response;
    }

    /**
     * The signature is built from the same nonce and timestamp string that are sent, so those
     * three values must stay together.
     */
    private static HashMap<String, String> buildSignedParams(String userId) {
        HashMap<String, String> params = new HashMap<>();
        String nonce = u913.ࢽ();
        long ts = u5d3.₤().ओ() / 1000L;
        String tss = String.valueOf(ts);
        String sign = u913.ओ(nonce, DevInfo.sSecureKey, tss);
        params.put("signature", sign);
        params.put("timestamp", tss);
        params.put("nonce", nonce);
        params.put("user_id", userId);
        params.put("sdk_version", "3.7.0.1");
        params.put("partner", PartnerCode.getPartnerCode(null));
        String token = TokenHelper.getInstance().getToken();
        params.put("access_token", token);
        return params;
    }

    /**
     * listener may be null, and every callback path checks it first. isNet true selects the test
     * URL and false the online URL.
     */
    public static void requestSignedApi(String userId, boolean isNet, ResponseCallback2<DefaultListAdapter> listener) {
        HttpRequest builder = HttpClientManager.newRequest();
        String requestUrl = isNet ? ApiHosts.getTestUrl() : ApiHosts.getOnlineUrl();
        builder.setUrl(requestUrl);
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        builder.addHeader("Salt", u913.ᘴ());
        HashMap<String, String> params = buildSignedParams(userId);
        builder.setParams(params);
        builder.execute(new HttpCallback<String>() {
            @Override
            public void onResponse(HttpRequest request, HttpResponse<String> response) {
                // Anything thrown here, including an exception from listener.onSuccess, is
                // reported as code -2. A listener can therefore receive onSuccess followed by
                // onError.
                try {
                    JSONObject root = JSON.build(response.body);
                    DefaultListAdapter responses = parseResponse(root);
                    if (responses.isSuccess()) {
                        if (listener != null) {
                            listener.onSuccess(responses);
                        }
                    } else {
                        int code = responses.getCode();
                        String errorMsg = responses.getMessage();
                        // An empty server message falls back to the local text for that code.
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = ErrorMessages.getErrorMessage(code);
                        }
                        if (listener != null) {
                            listener.onError(code, errorMsg, responses);
                        }
                    }
                } catch (Throwable e) {
                    if (listener != null) {
                        listener.onError(-2, ErrorMessages.getErrorMessage(-2), null);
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
