package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * The counts on the user's own page: {"ret":0,"msg":"","req_id":"..","data":{"like_count":12,
 * "follow_count":3}} — videos the user liked and authors the user follows.
 */
public class UserCountData extends ApiResponse<Object> {
    private int likeCount;
    private int followCount;

    public static UserCountData parse(JSONObject json) {
        UserCountData result = new UserCountData();
        result.parseResponse(json);
        JSONObject data = JSON.getJsonObject(json, "data");
        if (data != null) {
            result.likeCount = JSON.getInt(data, "like_count");
            result.followCount = JSON.getInt(data, "follow_count");
        }
        return result;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getFollowCount() {
        return followCount;
    }
}
