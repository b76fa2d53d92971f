/*
 * Sends signed, form-encoded requests that publish or delete a comment, and turns each JSON reply
 * into a result for a ResponseCallback2. publishComment and deleteComment follow one path:
 * buildCommonParams supplies the nonce, timestamp, signature, partner and token, and the action
 * adds its own fields. The request then goes out with a Salt header, and parseComment or
 * parseCommentId reads the reply body. Every outcome reaches the callback as onSuccess or onError,
 * and a null callback means the reply is ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommentApi {

    /**
     * Copies the shared response fields first, then reads the comment fields from the nested data
     * object. A missing data object leaves those fields unset, and a missing create_time reads as
     * 0 through optLong. A null json gives a result whose setters were never called.
     */
    private static CommentResult parseComment(JSONObject json) {
        CommentResult response = new CommentResult();
        if (json != null) {
            response.parseResponse(json);
            JSONObject jsonData = JSON.getJsonObject(json, "data");
            if (jsonData != null) {
                response.setCommentId(jsonData.optString("comment_id_str"));
                response.setCommentText(jsonData.optString("comment_text"));
                response.setCreateTime(jsonData.optLong("create_time"));
            }
        }
        return response;
    }

    /**
     * Reads comment_id as a long and stores it as decimal text, so an absent id becomes "0". For
     * example, {"data":{"comment_id":42}} gives the text "42".
     */
    private static TextItem parseCommentId(JSONObject json) {
        TextItem response = new TextItem();
        if (json != null) {
            response.parseResponse(json);
            JSONObject jsonData = JSON.getJsonObject(json, "data");
            if (jsonData != null) {
                response.setText(Long.toString(jsonData.optLong("comment_id")));
            }
        }
        return response;
    }

    /**
     * groupId must be non-null, because buildPublishParams calls toString on it; text is sent as
     * given.
     */
    public static void publishComment(final Long groupId, final String text, final ResponseCallback2<CommentResult> callback) {
        HttpClientManager.newRequest()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", com.bytedance.sdk.dp.utils.SignUtils.getSalt())
                .setUrl(ApiHosts.getPublishUrl())
                .setParams(buildPublishParams(groupId, text))
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onFailure(HttpRequest request, int code, String msg, Throwable e) {
                        // Transport failures pass the client's code and message through, with no
                        // parsed body.
                        if (callback != null) {
                            callback.onError(code, msg, null);
                        }
                    }

                    @Override
                    public void onResponse(HttpRequest request, HttpResponse<String> response) {
                        if (callback != null) {
                            final CommentResult apiResponse;
                            try {
                                // A throwable from parsing ends in the catch below and is
                                // reported as -2.
                                apiResponse = parseComment(JSON.build(response.body));
                            } catch (Throwable e) {
                                callback.onError(-2, ErrorMessages.getMessage(-2), null);
                                return;
                            }
                            // A reply that parsed but is marked as failed still goes to onError,
                            // with the parsed object as the third argument.
                            if (apiResponse.isSuccess()) {
                                callback.onSuccess(apiResponse);
                            } else {
                                int code = apiResponse.getCode();
                                String msg = apiResponse.getMessage();
                                // An empty server message is replaced by the ErrorMessages text
                                // for the same code.
                                if (TextUtils.isEmpty(msg)) {
                                    msg = ErrorMessages.getMessage(code);
                                }
                                callback.onError(code, msg, apiResponse);
                            }
                        }

                    }
                });
    }

    /**
     * Works like publishComment, but uses the delete URL, adds only the id to the common
     * parameters and reads the reply with parseCommentId.
     */
    public static void deleteComment(final String id, final ResponseCallback2<TextItem> callback) {
        HttpClientManager.newRequest()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", com.bytedance.sdk.dp.utils.SignUtils.getSalt())
                .setUrl(ApiHosts.getDeleteUrl())
                .setParams(buildIdParams(id))
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onFailure(HttpRequest request, int code, String msg, Throwable e) {
                        if (callback != null) {
                            callback.onError(code, msg, null);
                        }
                    }

                    @Override
                    public void onResponse(HttpRequest request, HttpResponse<String> response) {
                        if (callback != null) {
                            final TextItem apiResponse;
                            try {
                                // As in publishComment, any throwable from parsing is reported as
                                // code -2.
                                apiResponse = parseCommentId(JSON.build(response.body));
                            } catch (Throwable e) {
                                callback.onError(-2, ErrorMessages.getMessage(-2), null);
                                return;
                            }
                            if (apiResponse.isSuccess()) {
                                callback.onSuccess(apiResponse);
                            } else {
                                int code = apiResponse.getCode();
                                String msg = apiResponse.getMessage();
                                if (TextUtils.isEmpty(msg)) {
                                    msg = ErrorMessages.getMessage(code);
                                }
                                callback.onError(code, msg, apiResponse);
                            }
                        }
                    }
                });
    }

    /**
     * Builds a new map for each request, so every call gets its own nonce and timestamp. The
     * timestamp is whole seconds of the synced server time: 1234567 ms gives "1234". That same
     * nonce and timestamp text are signed with DevInfo.sSecureKey and also sent as their own
     * fields next to the signature.
     */
    private static HashMap<String, String> buildCommonParams() {
        final HashMap<String, String> params = new HashMap<>();
        String nonce = com.bytedance.sdk.dp.utils.SignUtils.nonce();
        String timestamp = String.valueOf(com.bytedance.sdk.dp.utils.TimeSyncManager.getInstance().getServerTime() / 1000L);
        String signature = com.bytedance.sdk.dp.utils.SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp);
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", PartnerCode.getPartner(null));
        params.put("access_token", TokenHelper.getInstance().getToken());
        params.put("sdk_version", "3.7.0.1");
        return params;
    }

    private static Map<String, String> buildIdParams(String commentId) {
        final HashMap<String, String> params = buildCommonParams();
        // A null commentId is stored as a null value, since HashMap accepts it.
        params.put("id", commentId);
        return params;
    }

    private static Map<String, String> buildPublishParams(Long groupId, String text) {
        final HashMap<String, String> params = buildCommonParams();
        params.put("group_id", groupId.toString());
        params.put("text", text);
        return params;
    }
}
