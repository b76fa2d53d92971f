/*
 * Returns an application meta-data entry from the manifest as a string, caching the
 * ApplicationInfo in a static field after the first successful lookup so later calls skip the
 * package manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppMetaUtil {

    private static ApplicationInfo info;

    /**
     * 可以根据XML中的Name获取对应的值
     *
     * @param context 上下文
     * @param key     毕传，为XML的name
     */
    @Nullable
    public static String getMetaData(@NonNull final Context context, final String key) {
        /**
         * 先找到包管理
         */
        if (info == null) {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();

            // On failure info stays null, so the next call tries the lookup again.
            try {
                info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (info != null) {
            if (info.metaData == null) {
                return null;
            }
            // Non-string values go through toString, so an integer entry 5 comes back as "5"; an
            // absent key gives null.
            Object value = info.metaData.get(key);
            return value != null ? value.toString() : null;
        }
        return null;
    }
}
