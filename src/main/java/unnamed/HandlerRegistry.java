/*
 * ApiResponse with a JSON payload that also keeps DynamicModel handlers keyed by name.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HandlerRegistry extends ApiResponse<JSONObject> {
    private final Map<String, DynamicModel> handlers = new HashMap<>();

    public void addHandler(String name, DynamicModel handler) {
        // Empty names and null handlers are dropped silently, and a repeated name replaces the
        // earlier handler.
        if (!TextUtils.isEmpty(name) && handler != null) {
            this.handlers.put(name, handler);
        }
    }

    @NonNull
    public Map<String, DynamicModel> getHandlers() {
        // Returns the live map, not a copy.
        return this.handlers;
    }

    @Nullable
    public DynamicModel getHandler(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return handlers.get(name);
    }
}
