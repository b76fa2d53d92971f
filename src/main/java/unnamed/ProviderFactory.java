/*
 * Builds identifier and report clients, or returns null when the context is null. getEmptyValue
 * always returns null.
 */
package unnamed;

import android.content.Context;

public class ProviderFactory {

    public static String getEmptyValue() {
        return null;
    }

    public static DataReportClient getIdentifier(Context context, String key) {

        if (context == null) {
            return null;
        }
        // The key is passed through unchecked; only the context is tested for null.
        return IdentifierProvider.create(context, key);
    }

    public static ReportClient getReportClient(Context context, String serviceId) {
        if (context == null) {
            return null;
        }
        return ReportClientImpl.getInstance(context, serviceId);
    }

}
