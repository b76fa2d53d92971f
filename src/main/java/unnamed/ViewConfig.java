package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * The page-info block of the feed settings (JSON). Its values are read where they are used.
 */
public class ViewConfig {
    private final JSONObject json;

    public ViewConfig(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /** Applies the block; nothing in it is held elsewhere, so there is nothing to copy. */
    public void apply() {
    }
}
