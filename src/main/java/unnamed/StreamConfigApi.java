/*
 * Fetches the stream configuration from the server. requestConfig sends the signed form parameters
 * from buildRequestParams, parses the JSON reply through parseResponse into a CardList holding a
 * PluginUpdateStore, and reports the outcome through the callback. Success goes to onSuccess; a
 * non-success code, a transport failure or a parse error go to onError, with the parsed result
 * attached only for a non-success code. Each callback use checks for a null callback.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.TimeSyncManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 请求信息流配置接口
 */
public class StreamConfigApi {
    /**
     * Computed once when the class is initialized, so ApiHost.getBaseUrl is read only then.
     */
    public static final String STREAM_CONFIG_URL = ApiHost.getBaseUrl() + "/config/stream/v1";

    public static void requestConfig(final ResponseCallback2<CardList> callback) {
        HttpClientManager.newRequest()
                .setUrl(STREAM_CONFIG_URL)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .setParams(buildRequestParams())
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onResponse(HttpRequest request, HttpResponse<String> response) {
                        // Anything thrown while parsing the response is reported as error -2
                        // with no result.
                        CardList result;
                        try {
                            JSONObject jsonObject = JSON.build(response.body);
                            result = parseResponse(jsonObject);
                        } catch (Throwable e) {
                            // -2: 响应解析失败
                            if (callback != null) {
                                callback.onError(-2, ErrorMessages.getMessage(-2), null);
                            }
                            return;
                        }
                        // result is non-null here because parseResponse always returns a new
                        // CardList or throws.
                        if (result.isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        } else {
                            int code = result.getCode();
                            String message = result.getMessage();
                            // The server message wins; an empty or null msg falls back to the
                            // local text for the code, e.g. ret 5 with an empty msg reports
                            // ErrorMessages.getMessage(5).
                            if (TextUtils.isEmpty(message)) {
                                message = ErrorMessages.getMessage(code);
                            }
                            if (callback != null) {
                                callback.onError(code, message, result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, int e, String message, Throwable throwable) {
                        if (callback != null) {
                            // Transport errors pass the HTTP layer's code and message straight
                            // through; the throwable is not forwarded and no result is given.
                            callback.onError(e, message, null);
                        }
                    }
                });
    }

    public static Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<>();
        String nonce = SignUtils.nonce();
        // Server-synced time in whole seconds, e.g. 12345678 ms becomes "12345".
        String timestamp = String.valueOf(TimeSyncManager.getInstance().getServerTime() / 1000);
        // The same nonce and timestamp used to sign are also sent as parameters below, so both
        // must stay the values computed here.
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp);
        String token = TokenHelper.getInstance().getToken();
        params.put("partner", PartnerCode.getPartner(null));
        params.put("access_token", token);
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("sdk_version", "3.7.0.1");
        // A smallest screen width of at least 600dp reports type "1", anything narrower "0"; e.g.
        // 600 gives "1" and 599 gives "0".
        params.put("type", InnerManager.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "1" : "0");
        params.put("os", "Android");
        params.put("ac", NetworkUtils.getNetworkTypeString(InnerManager.getContext()));
        params.put("dt", Build.MODEL);
        params.put("os_api", Build.VERSION.SDK_INT + "");
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        // These keys are sent with empty values unless a settings header of the same name
        // overwrites them below.
        params.put("ouid", "");
        params.put("app_name", "");
        params.put("user_id", "");
        params.put("channel", "");
        // Settings headers are added after the fixed keys, so a header with the same name replaces
        // the built-in value; when settings are null, no headers are added.
        if (SettingManager.getInstance().getSettings() != null) {
            for (String key : SettingManager.getInstance().getSettings().getHeaders().keySet()) {
                params.put(key, SettingManager.getInstance().getSettings().getHeaders().get(key));
            }
            params.putAll(SettingManager.getInstance().getSettings().getHeaders());
        }
        if (SettingManager.getInstance().getSettings() != null && SettingManager.getInstance().getSettings().isEnabled()) {
            params.put("client_feature_values", "redpacket");
        }
        if (DevInfo.sDisableABTest) {
            params.put("disable_abtest", "1");
        }
        return params;
    }

    /**
     * Copies top-level ret, msg and req_id into the CardList, and the data object's update_time
     * plus its parsed fields into a PluginUpdateStore; any exception thrown here is reported by
     * onResponse as error -2.
     */
    private static CardList parseResponse(JSONObject jsonObject) {
        CardList ioStorage = new CardList();
        ioStorage.setCode(JSON.getInt(jsonObject, "ret"));
        ioStorage.setMessage(JSON.getString(jsonObject, "msg"));
        ioStorage.setRequestId(JSON.getString(jsonObject, "req_id"));
        JSONObject jsonObjectData = JSON.getJsonObject(jsonObject, "data");
        PluginUpdateStore cacheData = new PluginUpdateStore();
        cacheData.setUpdateTime(JSON.getLong(jsonObjectData, "update_time"));
        cacheData.parse(jsonObjectData);
        ioStorage.setData(cacheData);
        return ioStorage;
    }

}
