/*
 * Calls the favorites and user-page endpoints as form POSTs with a Salt header and turns each JSON
 * reply into a response model for a ResponseCallback2. Each call builds its params, mostly from
 * CardLoader's params, and enqueues through HttpClientManager. In the callback, an unparsable body
 * becomes error -2, a server-side failure gives the server's code and message, and a transport
 * failure gives the HTTP layer's code. getFollowList and getUserCount share this flow through post
 * with a Parser, while the two other public methods repeat it inline.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteApi {
    /**
     * Sends the group ids of at most the first 100 non-null items as one comma-joined string with
     * a trailing comma, e.g. ids 11 and 22 give "11,22,". Null items are skipped and don't count
     * toward the cap.
     */
    public static void checkInvalidFavorites(List<FeedItem> itemList, ResponseCallback2<TimestampListModel> callback) {
        // Copying into a new HashMap keeps the group_ids put below out of the map that getParams
        // returned.
        Map<String, String> map = new HashMap<>(CardLoader.getInstance().getParams(null));
        StringBuilder idsBuilder = new StringBuilder();
        int count = 0;
        for (FeedItem item : itemList) {
            if (count >= 100) {
                break;
            }
            if (item != null) {
                idsBuilder.append(item.getGroupId()).append(",");
                count++;
            }
        }
        map.put("group_ids", idsBuilder.toString());
        HttpClientManager.newRequest()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .setUrl(ApiHosts.getCheckFavoritesUrl())
                .setParams(map)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onResponse(HttpRequest httpRequest, HttpResponse<String> response) {
                        // With no callback, the response is dropped before parsing.
                        if (callback == null) {
                            return;
                        }
                        TimestampListModel data;
                        try {
                            // The measured time covers parsing only and is logged at debug level.
                            long startTime = SystemClock.elapsedRealtime();
                            JSONObject object = JSON.build(response.body);
                            data = new TimestampListModel();
                            data.parseResponse(object);
                            data.setFailCount(JSON.getInt(object, "fail_count"));
                            // fail_count and clean_count are read from the top-level object;
                            // clean_count is passed to onSizeChanged.
                            data.onSizeChanged(JSON.getInt(object, "clean_count"));

                            JSONArray ids = JSON.getJsonArray(object, "fail_group_ids");
                            if (ids != null && ids.length() > 0) {
                                for (int i = 0; i < ids.length(); i++) {
                                    // Each failed id is parsed as a long on its own, so an entry
                                    // that isn't a number is skipped without failing the rest.
                                    try {
                                        String id = ids.getString(i);
                                        data.addTimestamp(Long.valueOf(id));
                                    } catch (Throwable ignore) {
                                        // ignore
                                    }
                                }
                            }

                            long rspTime = SystemClock.elapsedRealtime();
                            long realCostTime = rspTime - startTime;
                            LG.d("FavoriteApi", "FavoriteInvalidRsp " + realCostTime);
                        } catch (Throwable e) {
                            // Any throwable during parsing reports -2 with its standard message
                            // and no data.
                            callback.onError(-2, ErrorMessages.getMessage(-2), null);
                            return;
                        }
                        if (data.isSuccess()) {
                            callback.onSuccess(data);
                        } else {
                            int code = data.getCode();
                            // The error text is the server's msg when present, or else the
                            // message for the code.
                            String msg = data.getMessage();
                            if (TextUtils.isEmpty(msg)) {
                                msg = ErrorMessages.getMessage(code);
                            }
                            callback.onError(code, msg, data);
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest httpRequest, int code, String msg, Throwable throwable) {
                        if (callback != null) {
                            // A transport failure forwards the HTTP layer's code and text with no
                            // data.
                            callback.onError(code, msg, null);
                        }
                    }
                });
    }

    /**
     * Fetches one page of favourite videos. offset is sent as count and page as cursor, and the
     * reply is parsed by parseVideoResult.
     */
    public static void getFavoriteVideos(int offset, int page, ResponseCallback2<PagedResult> callback) {
        HttpClientManager.newRequest()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .setUrl(ApiHosts.getFavoriteVideosUrl())
                .setParams(buildFavoriteParams(offset, page))
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onResponse(HttpRequest httpRequest, HttpResponse<String> response) {
                        if (callback == null) {
                            return;
                        }
                        PagedResult data;
                        try {
                            long startTime = SystemClock.elapsedRealtime();
                            JSONObject object = JSON.build(response.body);
                            data = parseVideoResult(object);
                            long rspTime = SystemClock.elapsedRealtime();
                            long realCostTime = rspTime - startTime;
                            LG.d("FavoriteApi", "FavoriteVideoRsp " + realCostTime);
                        } catch (Throwable e) {
                            callback.onError(-2, ErrorMessages.getMessage(-2), null);
                            return;
                        }
                        if (data.isSuccess()) {
                            callback.onSuccess(data);
                        } else {
                            int code = data.getCode();
                            String msg = data.getMessage();
                            if (TextUtils.isEmpty(msg)) {
                                msg = ErrorMessages.getMessage(code);
                            }
                            callback.onError(code, msg, data);
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest httpRequest, int code, String msg, Throwable throwable) {
                        if (callback != null) {
                            callback.onError(code, msg, null);
                        }
                    }
                });
    }

    /**
     * One page of the authors the user follows, from the given cursor on. A null callback drops
     * the response unparsed.
     */
    public static void getFollowList(int cursor, int count, ResponseCallback2<FollowListResponse> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("count", String.valueOf(count));
        param.put("cursor", String.valueOf(cursor));
        // count and cursor go to CardLoader.getParams, and the map it returns is what gets posted.
        post(ApiHosts.getFollowListUrl(), CardLoader.getInstance().getParams(param), callback, FollowListResponse::parse);
    }

    /** The liked-videos and followed-authors counts of the user's own page. */
    public static void getUserCount(ResponseCallback2<UserCountData> callback) {
        post(ApiHosts.getUserCountUrl(), CardLoader.getInstance().getParams(null), callback, UserCountData::parse);
    }

    /**
     * Lets post build any ApiResponse subtype from the reply JSON, e.g. FollowListResponse::parse.
     */
    private interface Parser<T extends ApiResponse<?>> {
        T parse(JSONObject json);
    }

    /**
     * The shared request flow: the parser turns the reply JSON into a T, then a success goes to
     * onSuccess and a failure to onError with the server's message or, when that is empty, the
     * message for its code.
     */
    private static <T extends ApiResponse<?>> void post(String url, Map<String, String> params,
                                                        final ResponseCallback2<T> callback, final Parser<T> parser) {
        HttpClientManager.newRequest()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .setUrl(url)
                .setParams(params)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onResponse(HttpRequest httpRequest, HttpResponse<String> response) {
                        if (callback == null) {
                            return;
                        }
                        T data;
                        try {
                            // A parser exception, like a JSON error, becomes error -2.
                            data = parser.parse(JSON.build(response.body));
                        } catch (Throwable e) {
                            callback.onError(-2, ErrorMessages.getMessage(-2), null);
                            return;
                        }
                        if (data.isSuccess()) {
                            callback.onSuccess(data);
                        } else {
                            String msg = TextUtils.isEmpty(data.getMessage()) ? ErrorMessages.getMessage(data.getCode()) : data.getMessage();
                            callback.onError(data.getCode(), msg, data);
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest httpRequest, int code, String msg, Throwable throwable) {
                        if (callback != null) {
                            callback.onError(code, msg, null);
                        }
                    }
                });
    }

    /**
     * Reads the common response fields, then the paging ones: total is stored as offset and cursor
     * as page, has_more is read with false passed as the fallback, and the data array becomes the
     * item list.
     */
    private static PagedResult parseVideoResult(JSONObject object) {
        PagedResult data = new PagedResult();
        data.parseResponse(object);
        data.setOffset(JSON.getInt(object, "total"));
        data.setPage(JSON.getInt(object, "cursor"));
        data.setHasMore(JSON.getBoolean(object, "has_more", false));

        JSONArray items = JSON.getJsonArray(object, "data");
        data.setData(parseItemList(items));
        return data;
    }

    /**
     * A null array yields an empty list. Entries that are not JSON objects are skipped, so the
     * list can be shorter than the array.
     */
    private static List<FeedItem> parseItemList(JSONArray array) {
        List<FeedItem> rspFeedList = new ArrayList<>();
        if (array == null) {
            return rspFeedList;
        }
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                FeedItem vm = FeedResponseParser.parseFeedItem(json);
                rspFeedList.add(vm);
            }
        }
        return rspFeedList;
    }

    /**
     * count and cursor go in first, then CardLoader's params are added with putAll, so a count or
     * cursor key in that map would replace them.
     */
    private static Map<String, String> buildFavoriteParams(int offset, int page) {
        Map<String, String> param = new HashMap<>();
        param.put("count", String.valueOf(offset));
        param.put("cursor", String.valueOf(page));
        param.putAll(CardLoader.getInstance().getParams(null));
        return param;
    }

}
