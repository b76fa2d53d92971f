/*
 * Adds the shared query parameters to a content API URL: partner, the access token when one is
 * stored, SDK version, os and the platform API level.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;

/**
 * Common query parameters of the content API pages.
 */
public final class UrlParams {
    private UrlParams() {
    }

    public static String appendCommonParams(String url) {
        if (TextUtils.isEmpty(url)) {
            // Null or empty URLs come back unchanged instead of being parsed.
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("partner", DevInfo.sPartner);
        String token = TokenHelper.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            // The token parameter is left out entirely when no token is stored, rather than sent
            // empty.
            builder.appendQueryParameter("access_token", token);
        }
        builder.appendQueryParameter("sdk_version", "3.7.0.1");
        builder.appendQueryParameter("os", "android");
        builder.appendQueryParameter("os_version", String.valueOf(Build.VERSION.SDK_INT));
        return builder.build().toString();
    }
}
