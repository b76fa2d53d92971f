package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.utils.InnerManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HttpClientManager {

    /**
     * volatile so double-checked locking hands other threads a fully built instance.
     */
    private volatile static HttpClientManager instance;

    private com.bytedance.sdk.dp.proguard.bu.u189d client;
    private Handler mainHandler;


    private HttpClientManager() {
        // Bound to the main looper, so posted work runs on the UI thread whatever the calling
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static HttpRequestBuilder newRequest() {
        return new HttpRequestBuilder();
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

    /**
     * Null until init has run.
     */
    public com.bytedance.sdk.dp.proguard.bu.u189d getClient() {
        return client;
    }

    /**
     * Each call builds a new client and replaces the previous one. interceptors must be non-null.
     * They are added after the built-in ones.
     */
    public void init(List<com.bytedance.sdk.dp.proguard.bu.u1153> interceptors) {
        File dir = com.bytedance.sdk.dp.utils.uda5.ᘴ(InnerManager.getContext());
        // 20 * 1024 * 1024 = 20971520 bytes.
        long cacheSize = 20971520L;

        com.bytedance.sdk.dp.proguard.bu.u189d.udb1 builder = new com.bytedance.sdk.dp.proguard.bu.u189d.udb1();
        builder.න(new com.bytedance.sdk.dp.proguard.bu.u11be(dir, cacheSize));
        builder.ਞ(NetConfig.DEFAULT);
        builder.ओ(new TlsSocketFactory(), TlsSocketFactory.TRUST_MANAGER);
        builder.ᘴ(15, TimeUnit.SECONDS);
        builder.ࢹ(UserAgentInterceptor.getInstance());
        builder.₤(TncInterceptor.create());
        builder.ᆾ(25, TimeUnit.SECONDS);
        builder.ࢽ(25, TimeUnit.SECONDS);

        for (com.bytedance.sdk.dp.proguard.bu.u1153 interceptor : interceptors) {
            builder.₤(interceptor);
        }

        client = builder.ඥ();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

}
