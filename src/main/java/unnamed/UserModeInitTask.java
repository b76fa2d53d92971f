/*
 * A collector task that ignores its config, initializes the user session for the stored context,
 * and always reports success.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import org.json.JSONObject;

public class UserModeInitTask extends BaseInfoCollector {

    public Context context;

    public UserModeInitTask(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean collect(JSONObject config) {
        UserSessionHelper.initSession(context);
        if (AppLogger.LOG) {
            // The mode value written to the log is the constant false.
            AppLogger.log("new user mode = " + false, null);
        }
        return true;
    }
}
