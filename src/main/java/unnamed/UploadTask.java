/*
 * POSTs a JSON body with an API key header through AppLog's net client and reports the outcome on
 * the main looper through mainHandler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apm.applog.AppLog;
import com.bytedance.common.utility.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class UploadTask implements Runnable {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SecurityUtils callback;
    public Context context;
    public String url;
    public String apiKey;
    public String body;

    public UploadTask(String url, String apiKey, String body, SecurityUtils callback, Context context) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // Without network, PendingIndexNotifier is posted with 0 and no request is made.
            if (!NetworkUtils.ࢹ(this.context)) {
                mainHandler.post(new PendingIndexNotifier(this, 0));
                return;
            }

            // The body is encoded with the platform default charset, which is UTF-8 on Android.
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("X-APIKEY", this.apiKey);
            ((NetClientImpl) AppLog.getNetClient()).post(this.url, this.body.getBytes(), headers);
            // Success means only that post returned without throwing; its result is not checked.
            mainHandler.post(new CallbackRunnable(this));
        } catch (Throwable e) {
            e.printStackTrace();
            // Any throwable, including one from a null body or a failed cast, posts
            // PendingIndexNotifier with 1.
            mainHandler.post(new PendingIndexNotifier(this, 1));
        }

    }

}
