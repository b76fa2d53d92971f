/*
 * Parses one page of an author's mixes from the API's JSON into a response whose data is a list of
 * CacheRecords, with the paging cursor, total and more-flag kept beside it.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of an author's mixes (series): {"ret":0,"msg":"","req_id":"..","cursor":20,"total":3,
 * "has_more":false,"data":[{"mix_id":1,"title":"..","episode_count":12}...]}. Each mix is a
 * CacheRecord: timestamp = mix id, status = episode count, name = title.
 */
public class MixResponse extends ApiResponse<List<CacheRecord>> {
    private int cursor;
    private int total;
    private boolean hasMore;

    public static MixResponse parse(JSONObject json) {
        MixResponse response = new MixResponse();
        response.parseResponse(json);
        response.cursor = JSON.getInt(json, "cursor");
        response.total = JSON.getInt(json, "total");
        // A missing has_more reads as false, so paging stops.
        response.hasMore = JSON.getBoolean(json, "has_more", false);
        List<CacheRecord> list = new ArrayList<>();
        JSONArray data = JSON.getJsonArray(json, "data");
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject mix = data.optJSONObject(i);
                // Entries that are not objects are skipped, so the list can be shorter than the
                // array.
                if (mix == null) {
                    continue;
                }
                // For {"mix_id":7,"episode_count":12,"title":"A"} the record gets timestamp 7,
                // status 12 and name "A"; a missing title leaves the name null.
                CacheRecord record = new CacheRecord();
                record.setTimestamp(JSON.getLong(mix, "mix_id"));
                record.setStatus(JSON.getInt(mix, "episode_count"));
                record.setName(JSON.getString(mix, "title", null));
                list.add(record);
            }
        }
        response.setData(list);
        return response;
    }

    public List<CacheRecord> getList() {
        // Never returns null: null data gives a fresh empty list.
        List<CacheRecord> list = getData();
        return list == null ? new ArrayList<>() : list;
    }

    public int getCursor() {
        return cursor;
    }

    public int getTotal() {
        return total;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
