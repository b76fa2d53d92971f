/*
 * Returns the base URL for API calls: the debug host when it is non-null and non-empty, otherwise
 * a fixed default.
 */
package unnamed;

import androidx.annotation.NonNull;

/** @noinspection unused*/
public class ApiHost {

    @NonNull
    public static String getBaseUrl() {
        String host = DebugViewUtils.DpDebugFlags.getHost();
        if (host == null || host.length() <= 0) {
            host = "https://mercury-sdk.snssdk.com";
        }
        return host;
    }
}
