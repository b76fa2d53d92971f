/*
 * Returns the device's Google advertising ID and caches it in a static volatile field once it is
 * non-empty. It also keeps a copy in the holder's SharedPreferences under "google_aid" and falls
 * back to that copy when the live lookup yields nothing. Double-checked locking on the class means
 * concurrent first callers run only one lookup.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Google Advertising ID 获取封装
 */
public class AdvertisingIdHelper {

    public static volatile String cachedAdvertisingId;

    public static String getGoogleAdvertisingId(Context context, IdsHolder idsHolder) {
        // This fast path takes no lock; the volatile read makes a value written by another thread
        // visible here.
        if (TextUtils.isEmpty(cachedAdvertisingId)) {
            synchronized (AdvertisingIdHelper.class) {
                // Checks again inside the lock, since another thread may have filled the cache
                // while this one waited.
                if (!TextUtils.isEmpty(cachedAdvertisingId)) {
                    return cachedAdvertisingId;
                }
                String adId = null;
                try {
                    AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (idInfo != null) {
                        adId = idInfo.getId();
                    }
                } catch (Throwable t) {
                    // A missing Play services library surfaces as a class-loading error and is
                    // ignored silently; other failures are printed. In both cases adId stays null
                    // and the stored value is used.
                    if (!(t instanceof ClassNotFoundException) && !(t instanceof NoClassDefFoundError)) {
                        t.printStackTrace();
                    }
                }

                if (TextUtils.isEmpty(adId)) {
                    // 读取之前保存的值
                    adId = idsHolder.sharedPreferences.getString("google_aid", null);
                } else {
                    // Writes only when the fetched ID differs from the stored one, so repeated
                    // calls with an unchanged ID cause no disk writes.
                    if (!TextUtils.equals(idsHolder.sharedPreferences.getString("google_aid", null), adId)
                            && !TextUtils.isEmpty(adId)) {
                        //不为空才更新
                        idsHolder.sharedPreferences.edit().putString("google_aid",
                                adId).apply();
                    }
                }

                // If both sources are empty, an empty value is cached, and the next call tries the
                // lookup again.
                cachedAdvertisingId = adId;
            }
        }
        return cachedAdvertisingId;
    }
}
