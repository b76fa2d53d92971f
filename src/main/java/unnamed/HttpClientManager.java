/*
 * Holds one process-wide OkHttp client and a main-thread Handler, and hands out new HttpRequest
 * builders. getInstance creates the single instance lazily. init builds the client with a disk
 * cache, custom DNS, a TLS socket factory, timeouts and interceptors. getClient returns null until
 * init has run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.utils.InnerManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HttpClientManager {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static HttpClientManager instance;

    private okhttp3.OkHttpClient client;
    private Handler mainHandler;


    private HttpClientManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static HttpRequest newRequest() {
        return new HttpRequest();
    }

    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    public okhttp3.OkHttpClient getClient() {
        return client;
    }

    public void init(List<okhttp3.Interceptor> interceptors) {
        File dir = com.bytedance.sdk.dp.utils.IOUtil.getHttpCacheDir(InnerManager.getContext());
        long cacheSize = 20971520L;

        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        // A later init reuses the existing Cache when it points at the same directory, instead of
        // opening a second Cache on it, which OkHttp does not allow at the same time.
        okhttp3.Cache previousCache = client != null ? client.cache() : null;
        builder.cache(previousCache != null && previousCache.directory().equals(dir)
                ? previousCache : new okhttp3.Cache(dir, cacheSize));
        builder.dns(NetConfig.DEFAULT);
        builder.sslSocketFactory(new TlsSocketFactory(), TlsSocketFactory.TRUST_MANAGER);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.addNetworkInterceptor(UserAgentInterceptor.getInstance());
        builder.addInterceptor(TncInterceptor.create());
        builder.readTimeout(25, TimeUnit.SECONDS);
        builder.writeTimeout(25, TimeUnit.SECONDS);

        // Caller interceptors are added after TncInterceptor as application interceptors. The list
        // must be non-null, because it is iterated directly.
        for (okhttp3.Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        client = builder.build();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

}
