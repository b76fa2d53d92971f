/*
 * A single shared OkHttp interceptor instance replaces each request's User-Agent with the value
 * from UserAgentProvider and adds extra headers from the DPCave.b map.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPCave;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public class UserAgentInterceptor implements Interceptor {

    private static UserAgentInterceptor instance = new UserAgentInterceptor();

    private UserAgentInterceptor() {
    }

    public static UserAgentInterceptor getInstance() {
        return instance;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // Removing the header first leaves just the provider's User-Agent value rather than two.
        requestBuilder.removeHeader("User-Agent");
        requestBuilder.addHeader("User-Agent", UserAgentProvider.getUserAgent());
        Map<String, String> commonHeaders = DPCave.b;
        if (commonHeaders != null && !commonHeaders.isEmpty()) {
            for (Map.Entry<String, String> entry : commonHeaders.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    // addHeader appends, so a key already on the request ends up with two values;
                    // entries with an empty key or value are skipped.
                    requestBuilder.addHeader(key, value);
                }
            }
        }
        return chain.proceed(requestBuilder.build());
    }
}
