/*
 * Turns a long link into a short one through a remote service. requestShortUrl sends the link with
 * fixed persist and belong values to the short-url host and parses the body into a ShortUrlResult.
 * It calls onSuccess when the parsed code is 0 and onError with the result for any other code.
 * Network failures and bodies that cannot be parsed call onError with a null result.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转链 API
 */
public class ShortUrlApi {

    /**
     * A null response gives a new ShortUrlResult with nothing set. A missing code key becomes -1,
     * so such a reply is reported as an error.
     */
    private static ShortUrlResult parseShortUrlResponse(JSONObject response) {
        ShortUrlResult result = new ShortUrlResult();
        if (response != null) {
            result.setCode(JSON.getInt(response, "code", -1));
            result.setMessage(JSON.getString(response, "message"));
            result.setNow(JSON.getLong(response, "now"));
            JSONArray array = JSON.getJsonArray(response, "data");
            if (array != null) {
                int count = array.length();
                // setData is only called for a non-empty array.
                if (count != 0) {
                    ArrayList<ShortUrlResult.ShortUrlItem> list = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        // Items that throw are skipped, so list can end up shorter than count.
                        // setData still receives it, even when it is empty.
                        try {
                            JSONObject shortUrlJson = array.getJSONObject(i);
                            if (shortUrlJson != null) {
                                ShortUrlResult.ShortUrlItem item = new ShortUrlResult.ShortUrlItem();
                                item.setShortUrl(JSON.getString(shortUrlJson, "short_url"));
                                item.setStatus(JSON.getString(shortUrlJson, "status"));
                                item.setTarget(JSON.getString(shortUrlJson, "target"));
                                list.add(item);
                            }
                        } catch (JSONException e) {
                            // 跳过无法解析的项
                        }
                    }
                    result.setData(list);
                }
            }
            result.setNow(JSON.getLong(response, "now"));
        }
        return result;
    }

    private static Map<String, String> buildParams(String link) {
        Map<String, String> map = new HashMap<>();
        // A null link is stored as a null value under targets.
        map.put("targets", link);
        map.put("persist", "0");
        map.put("belong", "open_news_sdk");
        return map;
    }

    /**
     * 请求转链
     *
     * @param link     需要转链的url
     * @param callback 转链结果回调
     */
    public static void requestShortUrl(String link, final ResponseCallback2<ShortUrlResult> callback) {
        HttpRequest request = HttpClientManager.newRequest();
        request.setUrl(ApiHosts.getShortUrlHost());
        request.setParams(buildParams(link));
        // The callback may be null. Every branch checks it, so the request still runs and its
        // outcome is discarded.
        request.enqueue(new HttpCallback<String>() {
                    @Override
                    public void onFailure(HttpRequest request, int code, String error, Throwable e) {
                        if (callback != null) {
                            callback.onError(code, error, null);
                        }
                    }

                    @Override
                    public void onResponse(HttpRequest request, HttpResponse<String> response) {
                        ShortUrlResult shortUrlResult;
                        try {
                            JSONObject jsonObject = JSON.build(response.body);
                            shortUrlResult = parseShortUrlResponse(jsonObject);
                        } catch (Throwable throwable) {
                            // Any Throwable from building or parsing becomes error code -2, with
                            // its message from ErrorMessages and no result object.
                            if (callback != null) {
                                callback.onError(-2, ErrorMessages.getMessage(-2), null);
                            }
                            return;
                        }
                        if (shortUrlResult.getCode() == 0) {
                            if (callback != null) {
                                callback.onSuccess(shortUrlResult);
                            }
                        } else {
                            int errorCode = shortUrlResult.getCode();
                            String errorMsg = shortUrlResult.getMessage();
                            if (callback != null) {
                                // A non-zero code is passed on with the server message and the
                                // parsed result, so callers can still read its data.
                                callback.onError(errorCode, errorMsg, shortUrlResult);
                            }
                        }
                    }
                });
    }

}
