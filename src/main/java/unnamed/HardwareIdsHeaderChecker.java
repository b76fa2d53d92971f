/*
 * Info collector configured with super(true, false) whose collect adds nothing to the JSON header
 * and returns true.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import org.json.JSONObject;

public class HardwareIdsHeaderChecker extends BaseInfoCollector {

    public HardwareIdsHeaderChecker(Context ctx, IdsHolder idsHolder, JsonUtils jsonUtils) {
        super(true, false);
    }

    @SuppressLint("HardwareIds")
    @Override
    public boolean collect(JSONObject header) {
        return true;
    }

}
