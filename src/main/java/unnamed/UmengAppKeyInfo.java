/*
 * Copies an app key from the app's manifest meta-data into the given header JSON under "appkey".
 * It reads the package's ApplicationInfo with GET_META_DATA. A missing package is printed and
 * still counts as success. Any other failure, including a checked JSONException from put, is
 * rethrown unchecked.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

public class UmengAppKeyInfo extends BaseInfoCollector {

    public Context mContext;

    public UmengAppKeyInfo(Context context) {
        super(true, false);
        mContext = context;
    }

    @Override
    public boolean collect(JSONObject headerCustom) {
        try {
            String pkgName = mContext.getPackageName();

            try {
                ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(pkgName,
                        PackageManager.GET_META_DATA);

                // metaData is null when the manifest declares no meta-data, and in that case
                // nothing is written.
                Bundle metaData = appInfo.metaData;
                if (metaData != null) {
                    String key = "UMENG_APPKEY";
                    if (!TextUtils.isEmpty(key)) {
                        String fromMeta = metaData.getString(key);
                        // If the entry is absent, fromMeta is null, and org.json's put then
                        // removes any existing "appkey" mapping instead of storing a value.
                        headerCustom.put("appkey", fromMeta);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Returns true whether or not a key was found.
            return true;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns the cast into a no-op, so the original throwable propagates
        // unchanged. The RuntimeException return type exists only so callers can write "throw
        // sneakyThrow(t)" and satisfy flow analysis.
        throw (T) thrown;
    }

}
