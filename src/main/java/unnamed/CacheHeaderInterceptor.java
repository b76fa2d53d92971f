/*
 * Interceptor that removes a private "HEADER" marker from each outgoing request. When the marker
 * held "NemoCacheResponse" and HttpUtil judges the response cacheable, it rewrites the response so
 * that a cache keeps it for the longest int max-age.
 */
package unnamed;

import java.io.IOException;

import com.zzxy.httplibrary.HttpUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        String cacheValue = original.header("HEADER");
        boolean needCache = "NemoCacheResponse".equals(cacheValue);

        // The marker is stripped before the request is sent, so the server never receives it.
        Request request = original.newBuilder()
                .removeHeader("HEADER")
                .build();
        Response response = chain.proceed(request);
        if (HttpUtil.isCacheable(response)) {
            if (needCache) {
                // The attached request is turned into a GET so that a GET-only response cache will
                // store the result.
                Request cacheRequest = request.newBuilder().method("GET", null).build();
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=2147483647")
                        .request(cacheRequest)
                        .build();
            }
        }
        return response;
    }
}
