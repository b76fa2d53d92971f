/*
 * Turns a JSON channel list into ChannelItem tabs: the object form takes the "channels" array and
 * hands it to the array form, which builds one item per array entry that is an object.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads channel tab lists.
 */
public final class ChannelParser {
    private ChannelParser() {
    }

    /** Reads {"channels":[{"title","category"}...]}. */
    public static List<UiConfig.ChannelItem> parse(JSONObject json) {
        JSONArray array = JSON.getJsonArray(json, "channels");
        // A missing "channels" array gives an empty list that can be added to, never null.
        return array == null ? new ArrayList<UiConfig.ChannelItem>() : parse(array);
    }

    public static List<UiConfig.ChannelItem> parse(JSONArray array) {
        List<UiConfig.ChannelItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not objects are skipped, so the result can be shorter than the
            // array but keeps its order.
            if (item != null) {
                // A missing title or category becomes an empty string.
                list.add(new UiConfig.ChannelItem(JSON.getString(item, "title", ""), JSON.getString(item, "category", "")));
            }
        }
        return list;
    }
}
