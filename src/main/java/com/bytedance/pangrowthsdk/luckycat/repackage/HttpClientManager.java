/*
 * Keeps a lazily created process-wide singleton whose init configures and builds an HTTP client.
 * The client gets a disk cache in the app's net cache directory, system hostname checks, logging,
 * timeouts, the shared ConfigProvider config and a DeviceIdWaiter. Call getInstance first, then
 * init with an application Context.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class HttpClientManager {

    /**
     * The field is volatile so that the double-checked locking in getInstance gives other threads
     * a fully constructed instance.
     */
    private static volatile HttpClientManager instance;

    private HttpClientManager() {
    }

    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }

        return instance;
    }

    public void init(Context appContext) {
        final File dir = CacheDirs.getNetDir(appContext);
        final Handler handler = new Handler(Looper.getMainLooper());
        HttpClient.HttpClientBuilder builder = new HttpClient.HttpClientBuilder();
        // 20 MB disk cache
        builder.cache(new Cache2(dir, 20971520L));
        builder.hostnameVerifier(SystemHostnameVerifier.INSTANCE);
        builder.addInterceptor(new LoggingInterceptor(), LoggingInterceptor.LEVEL);
        // Connects may wait 15 seconds, while reads and writes (set below) may each wait 25
        // seconds.
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(25L, TimeUnit.SECONDS);
        builder.setConfig(ConfigProvider.getInstance().getConfig());
        builder.setWaiter(new DeviceIdWaiter());
        builder.writeTimeout(25L, TimeUnit.SECONDS);
        builder.build();

    }

}
