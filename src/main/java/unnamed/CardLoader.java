/*
 * A single shared instance builds the form parameters of each content API call: getParams adds the
 * common signed fields to the call's own ones. The private post then sends them with a fresh salt
 * header, parses the body with a per-call Parser and routes the outcome to a ResponseCallback2.
 * The public methods differ only in the URL, the extra fields and the parser, so a new call means
 * choosing those three. A callback receives either the parsed success, or a code, a message and
 * the parsed response when there is one.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.TimeSyncManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The content API calls of the feed pages: feed pages, mix pages, fresh video info, like/unlike and
 * the feed config. Every call is a signed POST through HttpClientManager; answers are
 * {"ret":0,"msg":"","req_id":"..","data":..}, and a ret other than 0 goes to onError with the parsed
 * response.
 */
public final class CardLoader {
    /**
     * Created eagerly; the static config call reaches getParams through it.
     */
    private static final CardLoader INSTANCE = new CardLoader();

    private CardLoader() {
    }

    public static CardLoader getInstance() {
        return INSTANCE;
    }

    /** The parameters every content API call carries, plus the given ones. */
    public Map<String, String> getParams(Map<String, String> extra) {
        // The nonce and timestamp go both into the form and into the signature, so they are fixed
        // once per call and reused below.
        String nonce = SignUtils.nonce();
        // Server time in seconds, not device time: 12345678 ms becomes "12345".
        String timestamp = String.valueOf(TimeSyncManager.getInstance().getServerTime() / 1000L);
        Map<String, String> params = new HashMap<>();
        params.put("partner", PartnerCode.getPartner(null));
        params.put("access_token", String.valueOf(TokenHelper.getInstance().getToken()));
        params.put("sdk_version", "3.7.0.1");
        params.put("os", "android");
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        params.put("device_model", String.valueOf(Build.MODEL));
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        // Signed over the nonce, the secure key and the timestamp; the key itself is not added to
        // the form.
        params.put("signature", SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp));
        // Caller fields go in last, so a field with a common name such as timestamp would replace
        // the signed value.
        if (extra != null) {
            params.putAll(extra);
        }
        return params;
    }

    /**
     * Turns the JSON body into a response object; each call supplies one as a method reference or
     * a lambda.
     */
    private interface Parser<T extends ApiResponse<?>> {
        T parse(JSONObject json);
    }

    private static <T extends ApiResponse<?>> void post(String url, Map<String, String> params, final Parser<T> parser,
                                                        final ResponseCallback2<T> callback) {
        // The salt is fetched for each request and sent as a header beside the form-encoded
        // params.
        HttpClientManager.newRequest()
                .setUrl(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .setParams(params)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onResponse(HttpRequest request, HttpResponse<String> response) {
                        // With no callback, the body is not even parsed.
                        if (callback == null) {
                            return;
                        }
                        T result;
                        // Any Throwable from building the JSON or from parsing, including one from
                        // a malformed body, is reported as code -2 with its standard message and
                        // no response.
                        try {
                            result = parser.parse(JSON.build(response.body));
                        } catch (Throwable e) {
                            callback.onError(-2, ErrorMessages.getMessage(-2), null);
                            return;
                        }
                        if (result.isSuccess()) {
                            callback.onSuccess(result);
                        } else {
                            // An empty server message is replaced by the standard text for that
                            // code, and the parsed response still goes along.
                            String msg = TextUtils.isEmpty(result.getMessage()) ? ErrorMessages.getMessage(result.getCode()) : result.getMessage();
                            callback.onError(result.getCode(), msg, result);
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, int code, String msg, Throwable e) {
                        // Transport failures pass on the HTTP layer's own code and message, with
                        // no parsed response.
                        if (callback != null) {
                            callback.onError(code, msg, null);
                        }
                    }
                });
    }

    /**
     * One feed page: category = config.url, action = config.source (open, refresh, loadmore),
     * count = config.maxCount, scene = config.subtitle, group_id = config.name, after = config.startTime.
     */
    public void load(ResponseCallback2<FeedResponse> callback, RequestConfig config, Map<String, Object> extras) {
        Map<String, String> params = new HashMap<>();
        params.put("category", String.valueOf(config.url));
        params.put("action", String.valueOf(config.source));
        // A maxCount of 0 or below asks for 20: maxCount 0 sends "20", and maxCount 8 sends "8".
        params.put("count", String.valueOf(config.maxCount > 0 ? config.maxCount : 20));
        // Optional fields are sent only when set; empty strings and a startTime of 0 or below
        // leave them out.
        if (!TextUtils.isEmpty(config.subtitle)) {
            params.put("scene", config.subtitle);
        }
        if (!TextUtils.isEmpty(config.name)) {
            params.put("group_id", config.name);
        }
        if (config.startTime > 0) {
            params.put("after", String.valueOf(config.startTime));
        }
        if (!TextUtils.isEmpty(config.feedMode)) {
            params.put("feed_mode", config.feedMode);
        }
        if (!TextUtils.isEmpty(config.author)) {
            params.put("author", config.author);
        }
        // The personal recommendation switch is sent on every feed call and is read from
        // FeedSettings at call time.
        params.put("personal_rec", String.valueOf(FeedSettings.getInstance().getPersonalRec()));
        post(ApiHosts.getFeedUrl(), getParams(params), FeedResponseParser::parse, callback);
    }

    /** One page of a mix: from the given cursor on, count videos. */
    public void requestMixList(long mixId, String cursor, int count, ResponseCallback2<FeedResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mix_id", String.valueOf(mixId));
        // A null or empty cursor starts the mix from "0".
        params.put("cursor", TextUtils.isEmpty(cursor) ? "0" : cursor);
        params.put("count", String.valueOf(count));
        post(ApiHosts.getMixUrl(), getParams(params), FeedResponseParser::parse, callback);
    }

    /**
     * One page of an author's videos: user_id = config.name, category = config.url, scene =
     * config.subtitle, action = config.source (open, loadmore), after = config.startTime (the last
     * video's feed time), extra_flags = config.extraFlags.
     */
    public void requestFeed(ResponseCallback2<FeedResponse> callback, RequestConfig config, Map<String, Object> extras) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(config.name));
        params.put("category", String.valueOf(config.url));
        params.put("action", String.valueOf(config.source));
        // Author pages always ask for 20, unlike load, which honours maxCount.
        params.put("count", "20");
        if (!TextUtils.isEmpty(config.subtitle)) {
            params.put("scene", config.subtitle);
        }
        if (config.startTime > 0) {
            params.put("after", String.valueOf(config.startTime));
        }
        // extra_flags is sent on every call.
        params.put("extra_flags", String.valueOf(config.extraFlags));
        post(ApiHosts.getAuthorFeedUrl(), getParams(params), FeedResponseParser::parse, callback);
    }

    /** One page of an author's mixes: from the given cursor on, count mixes. */
    public void requestMixList(String userId, int cursor, int count, ResponseCallback2<MixResponse> callback) {
        // Overloads the mix-id version: a String user id selects the author's mixes URL and the
        // MixResponse parser instead.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("cursor", String.valueOf(cursor));
        params.put("count", String.valueOf(count));
        post(ApiHosts.getAuthorMixesUrl(), getParams(params), MixResponse::parse, callback);
    }

    /** Blocks (block true) or unblocks an author for the signed-in user. */
    public static void blockAuthor(String userId, boolean block, ResponseCallback2<DefaultListAdapter> callback) {
        // Delegates entirely to SignedApiHelper rather than to this class's post path.
        SignedApiHelper.requestSignedApi(userId, block, callback);
    }

    /** Fresh video info (data = the video object) for one video request id. */
    public void loadCard(String category, String videoRequestId, ResponseCallback2<ResultItemList> callback) {
        Map<String, String> params = new HashMap<>();
        // A null category is sent as the text "null".
        params.put("category", String.valueOf(category));
        params.put("video_request_id", videoRequestId);
        // The envelope fields come from parseResponse. The video is attached only when data is an
        // object, so a success without data reaches onSuccess with no video set.
        post(ApiHosts.getVideoModelUrl(), getParams(params), json -> {
            ResultItemList result = new ResultItemList();
            result.parseResponse(json);
            JSONObject data = JSON.getJsonObject(json, "data");
            if (data != null) {
                VideoInfo2 video = new VideoInfo2();
                // video_id is stored as the url, and the whole data object is kept as the video's
                // info.
                video.setUrl(JSON.getString(data, "video_id", null));
                video.setVideoInfo(data);
                result.setData(video);
            }
            return result;
        }, callback);
    }

    public void like(String category, long groupId, ResponseCallback2<LikeResponse> callback) {
        sendLike("like", category, groupId, callback);
    }

    public void dislike(String category, long groupId, ResponseCallback2<LikeResponse> callback) {
        sendLike("unlike", category, groupId, callback);
    }

    /**
     * Like and unlike share one endpoint and differ only in the action field.
     */
    private void sendLike(String action, String category, long groupId, ResponseCallback2<LikeResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("category", String.valueOf(category));
        params.put("group_id", String.valueOf(groupId));
        // LikeResponse takes only the envelope; data is not read here.
        post(ApiHosts.getLikeUrl(), getParams(params), json -> {
            LikeResponse result = new LikeResponse();
            result.parseResponse(json);
            return result;
        }, callback);
    }

    /** The feed config: data = {"level":n,"label":".."}. */
    public static void load(ResponseCallback2<DataResponse> callback) {
        // Static, so it reaches the shared instance for the common fields, and it sends no extra
        // ones.
        post(ApiHosts.getConfigUrl(), INSTANCE.getParams(null), json -> {
            DataResponse result = new DataResponse();
            result.parseResponse(json);
            JSONObject data = JSON.getJsonObject(json, "data");
            if (data != null) {
                LabelLevel level = new LabelLevel();
                level.setLevel(JSON.getInt(data, "level"));
                level.setLabel(JSON.getString(data, "label", null));
                result.setData(level);
            }
            return result;
        }, callback);
    }
}
