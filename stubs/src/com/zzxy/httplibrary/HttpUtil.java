/*
 * Stand-in for the private com.zzxy.httplibrary module (no public coordinates): the HTTP-DNS
 * settings the app config hands it, and the response checks the app's interceptors call.
 */
package com.zzxy.httplibrary;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public final class HttpUtil {
    private static final HttpUtil INSTANCE = new HttpUtil();

    /** DNS settings per marker ("2", "3"): baidu, tencent and four account values. */
    private final Map<String, List<String>> dnsConfigs = new HashMap<>();

    private HttpUtil() {
    }

    public static HttpUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void setDnsConfig(String baidu, String tencent, String a, String b, String c, String d, String marker) {
        dnsConfigs.put(marker, Arrays.asList(baidu, tencent, a, b, c, d));
    }

    public synchronized void resetDnsConfig(Object config, String marker) {
        dnsConfigs.remove(marker);
    }

    public static boolean isSuccessful(Response response) {
        return response != null && response.isSuccessful();
    }

    public static boolean isValidResponse(Response response) {
        return isSuccessful(response) && response.body() != null;
    }

    /** A successful GET whose Cache-Control allows storing it. */
    public static boolean isCacheable(Response response) {
        return isSuccessful(response) && "GET".equals(response.request().method())
                && !response.cacheControl().noStore();
    }
}
