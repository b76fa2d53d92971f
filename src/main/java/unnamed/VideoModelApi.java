/*
 * Requests a video model from the server and parses the JSON reply. fetchVideoModel posts
 * form-encoded parameters from buildParams to ApiHosts' video model URL. It then delivers either a
 * parsed ResultItemList or an error code and message to the callback. HTTP failures, parse
 * failures and unsuccessful replies all end in onError. Only a successful reply reaches onSuccess.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoModelApi {

    /**
     * Top-level ret, msg and req_id are always copied. The video object is built only when "data"
     * is present, otherwise the response carries no video.
     */
    private static ResultItemList parseResponse(JSONObject json) {
        ResultItemList response = new ResultItemList();
        response.setRet(JSON.getInt(json, "ret"));
        response.setMsg(JSON.getString(json, "msg"));
        response.setReqId(JSON.getString(json, "req_id"));

        JSONObject data = JSON.getJsonObject(json, "data");
        if (data != null) {
            VideoInfo2 video = new VideoInfo2();
            // The whole data object is stored before the individual keys are copied.
            video.setVideoInfo(data);
            video.setStatus(JSON.getInt(data, "status"));
            // Each data key goes to the setter on its line, and key and setter names differ, so
            // match keys rather than setter names when editing.
            video.setCover(JSON.getString(data, "message"));
            video.setMuted(JSON.getBoolean(data, "enable_ssl"));
            video.setUrl(JSON.getString(data, "video_id"));
            // video_duration defaults to 0 when absent and is narrowed from double to float.
            video.setScale(Double.valueOf(JSON.getDouble(data, "video_duration", 0d)).floatValue());
            video.setFormat(JSON.getString(data, "media_type"));
            video.setCodec(JSON.getString(data, "fallback_api"));
            video.setTitle(JSON.getString(data, "key_seed"));
            response.setVideo(video);
        }
        return response;
    }

    /**
     * Returns a fresh map of common device and app fields, signing values, partner, token and the
     * requested video_id.
     */
    private static Map<String, String> buildParams(String partner, String videoId) {
        Map<String, String> params = new HashMap<>();

        String nonce = com.bytedance.sdk.dp.utils.u913.ࢽ();
        // Integer division truncates, so a helper value of 12,345 becomes "12".
        String timestamp = String.valueOf(com.bytedance.sdk.dp.utils.u5d3.₤().ओ() / 1000L);
        // The signature is computed from the nonce, DevInfo.sSecureKey and this timestamp, and the
        // same nonce and timestamp strings are sent alongside it.
        String signature = com.bytedance.sdk.dp.utils.u913.ओ(nonce, DevInfo.sSecureKey, timestamp);
        String token = TokenHelper.getInstance().getToken();

        // 公共参数
        params.put("signature", signature);
        params.put("sdk_version", "3.7.0.1");
        params.put("vod_version", ServiceManager.getInstance().getService(LivePluginApi.class).getVodVersion());
        params.put("os_api", Build.VERSION.SDK_INT + "");
        params.put("dt", com.bytedance.sdk.dp.utils.ua1e.ࢽ());
        params.put("ac", NetworkUtils.getNetworkTypeString(InnerManager.getContext()));
        params.put("type", com.bytedance.sdk.dp.utils.ua1e.ᘴ(InnerManager.getContext()) + "");
        params.put("os", "Android");
        params.put("os_version", com.bytedance.sdk.dp.utils.ua1e.ࢹ());
        params.put("device_brand", com.bytedance.sdk.dp.utils.ua1e.ᆾ());
        params.put("clientVersion", com.bytedance.sdk.dp.utils.u1455.ᆾ());
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);

        // The partner argument is translated through PartnerCode before sending.
        params.put("partner", PartnerCode.getPartnerName(partner));
        params.put("access_token", token);

        // 输入参数
        params.put("video_id", videoId);
        return params;
    }

    /**
     * The request is sent even when callback is null; every result path checks for null before
     * calling it.
     */
    public static void fetchVideoModel(String partner, String videoId, ResponseCallback2<ResultItemList> callback) {
        InternalHttpClient.newRequest()
                .url(ApiHosts.getVideoModelUrl())
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Salt", com.bytedance.sdk.dp.utils.u913.ᘴ())
                .params(buildParams(partner, videoId))
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onFailure(HttpRequest request, int errorCode, String errorMessage, Throwable throwable) {

                        if (callback != null) {
                            // Transport failures pass the client's code and message with no parsed
                            // response.
                            callback.onError(errorCode, errorMessage, null);
                        }
                    }

                    @Override
                    public void onResponse(HttpRequest request, HttpResponse<String> response) {
                        JSONObject jsonObject;
                        ResultItemList apiResponse;
                        try {
                            // Only building and parsing are timed, and the elapsed time is
                            // recorded under "VideoModelRsp" before success is judged.
                            long start = SystemClock.elapsedRealtime();
                            jsonObject = JSON.build(response.body);
                            apiResponse = parseResponse(jsonObject);
                            long end = SystemClock.elapsedRealtime();
                            PerfLogger.record("VideoModelRsp", end - start);
                        } catch (Throwable e) {
                            // Any throw while building or parsing the response is reported as -2.
                            if (callback != null) {
                                // A bad body and an exception inside parseResponse both map to
                                // code -2 with its standard message.
                                callback.onError(-2, ErrorMessages.forCode(-2), null);
                            }
                            return;
                        }
                        if (apiResponse.isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess(apiResponse);
                            }
                        } else {
                            int code = apiResponse.getCode();
                            // msg is read again from the raw JSON. An empty value is replaced by
                            // the standard message for the code, and the parsed response is passed
                            // along too.
                            String msg = JSON.getString(jsonObject, "msg");
                            if (TextUtils.isEmpty(msg)) {
                                msg = ErrorMessages.forCode(code);
                            }
                            if (callback != null) {
                                callback.onError(code, msg, apiResponse);
                            }
                        }
                    }
                });
    }
}
