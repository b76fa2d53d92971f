/*
 * Turns a feed answer's JSON into a FeedResponse and builds the extra text sent with ad requests.
 * parse fills the shared response fields first, then the paging flag and total, then converts each
 * object in the data array through parseFeedItem, and finally keeps the whole JSON text for the
 * page cache. buildExtra writes three keys into a new object and returns its text.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads feed responses: {"ret":0,"msg":"","req_id":"..","has_more":true,"total":0,"data":[item...]}, each item
 * in the shape FeedItem.toJson writes.
 */
public final class FeedResponseParser {
    /**
     * No instances are made; every member is static.
     */
    private FeedResponseParser() {
    }

    public static FeedResponse parse(JSONObject json) {
        FeedResponse response = new FeedResponse();
        response.parseResponse(json);
        // A missing has_more reads as false.
        response.setHasMore(JSON.getBoolean(json, "has_more", false));
        response.setTotal(JSON.getInt(json, "total"));
        List<FeedItem> items = new ArrayList<>();
        JSONArray data = JSON.getJsonArray(json, "data");
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject cell = data.optJSONObject(i);
                // Entries that are not objects are skipped, so the item list can be shorter than
                // the array; a missing array still leaves an empty list, never null.
                if (cell != null) {
                    items.add(parseFeedItem(cell));
                }
            }
        }
        response.setData(items);
        // The check keeps a null json from throwing here; the raw text is then null.
        response.setRawData(json == null ? null : json.toString());
        return response;
    }

    public static FeedItem parseFeedItem(JSONObject json) {
        return FeedItem.fromJson(json);
    }

    /** The extra text sent with an ad request: whether it is a normal feed, the channel and type. */
    public static String buildExtra(boolean normalRole, String channel, int contentType) {
        JSONObject json = JSON.build();
        // The flag goes out as the number 1 or 0, not as a boolean.
        JSON.putObject(json, "normal", normalRole ? 1 : 0);
        JSON.putObject(json, "channel", channel);
        JSON.putObject(json, "content_type", contentType);
        return json.toString();
    }
}
