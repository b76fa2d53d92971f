package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

public class NetworkUtils2 {

    /**
     * The content providers this app declares in its manifest, or null when there are none or the
     * package cannot be read.
     */
    public static ProviderInfo[] getProviders(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            return info.providers;
        } catch (Exception e) {
            return null;
        }
    }
}
