package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the authors the user follows: {"ret":0,"msg":"","req_id":"..","cursor":20,
 * "has_more":true,"data":[{"user_id":"..","name":"..","avatar_url":"..","is_invalid":false}...]}.
 * Each author is an ItemInfo as in a video's user_info (url = user id, title = name, label =
 * avatar, enabled = followed, which is true here); checked marks an account that no longer exists.
 */
public class FollowListResponse extends ApiResponse<List<ItemInfo>> {
    private int cursor;
    private boolean hasMore;

    public static FollowListResponse parse(JSONObject json) {
        FollowListResponse response = new FollowListResponse();
        response.parseResponse(json);
        response.cursor = JSON.getInt(json, "cursor");
        response.hasMore = JSON.getBoolean(json, "has_more", false);
        List<ItemInfo> users = new ArrayList<>();
        JSONArray data = JSON.getJsonArray(json, "data");
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject user = data.optJSONObject(i);
                if (user == null) {
                    continue;
                }
                ItemInfo info = new ItemInfo();
                info.setUrl(JSON.getString(user, "user_id", null));
                info.setTitle(JSON.getString(user, "name", null));
                info.setLabel(JSON.getString(user, "avatar_url", null));
                info.setDescription(JSON.getString(user, "description", null));
                info.setEnabled(true);
                info.setChecked(JSON.getBoolean(user, "is_invalid", false));
                users.add(info);
            }
        }
        response.setData(users);
        return response;
    }

    public List<ItemInfo> getUsers() {
        List<ItemInfo> users = getData();
        return users == null ? new ArrayList<>() : users;
    }

    public int getCursor() {
        return cursor;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
