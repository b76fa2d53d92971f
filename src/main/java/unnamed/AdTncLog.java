/*
 * Static helpers that write ad diagnostic lines to the Android error log under the tag AD_TNC_,
 * and only while TncConfigUtil.enabled is set.
 */
package unnamed;

import android.util.Log;

public class AdTncLog {

    public static void logException(String methodName, String throwMethodName, Object throwMsg, Throwable e) {
        if (TncConfigUtil.enabled) {
            Log.e("AD_TNC_", methodName + " " + throwMethodName + " " + throwMsg, e);
        }
    }

    public static void logMethodCall(String methodName, String function, Object v1, Object v2, Object v3, Object v4) {
        if (TncConfigUtil.enabled) {
            Log.e("AD_TNC_", methodName + "# " + function + "(), " + v1 + " " + v2 + " " + v3 + " " + v4);
        }
    }

    public static void logValues4(String methodName, String function, Object v1, Object v2) {
        // The short variants chain logValues3 to logValues4 to logValues5 to logMethodCall. Each
        // step fills one more value slot with an empty string.
        logValues5(methodName, function, v1, v2, "");
    }

    public static void logValues3(String methodName, String function, Object v1) {
        logValues4(methodName, function, v1, "");
    }

    public static void logValues5(String methodName, String function, Object v1, Object v2, Object v3) {
        logMethodCall(methodName, function, v1, v2, v3, "");
    }

}
