/*
 * Refreshes remote config by trying a list of config servers in order and reporting the first good
 * JSON reply. Public calls only post messages to a main-looper handler, so doRefresh,
 * handleRefreshSuccess and handleRefreshFailure all run on the main thread and are the only code
 * that changes refreshing, lastRefreshTime and failureCount. doRefresh drops the request if a
 * refresh is already running, the network is down, no servers are configured, or a non-focus
 * request comes within three minutes of the last success. Otherwise it starts tryConfigServer on
 * one background thread. That worker reports its outcome by posting a success or failure message
 * back to the handler.
 */
package unnamed;

import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;
import com.bytedance.sdk.adtnc.sdk.inter.u1634;
import com.bytedance.sdk.dp.proguard.e.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

public class ConfigRefreshManager {

    /**
     * Message codes handled by the main-looper handler; the two refresh codes are the ones
     * cancelMessages removes.
     */
    private static final int REFRESH_MSG = 0x00000001;
    private static final int REFRESH_FOCUS_MSG = 0x00000002;
    private static final int REFRESH_SUCCESS_MSG = 0x00000003;
    private static final int REFRESH_FAILURE_MSG = 0x00000004;

    /**
     * 180000 ms, the same span as the retry delay in handleRefreshFailure.
     */
    private static final long MIN_REFRESH_TIME = 3 * 60 * 1000;
    private static final int MAX_RETRY_TIMES = 3;
    private static final String TAG = "TNCConfigRefreshManager";

    private ITNCDepend depend;
    private Handler handler;
    private ExecutorService executor;
    private u1634 fetcher;
    private u1634 defaultFetcher;
    /**
     * Starts at 0, so the first non-focus refresh always passes the three-minute check.
     */
    private long lastRefreshTime;
    /**
     * Set before work is submitted and cleared by the success or failure handler; while it is
     * true, new refresh requests are logged and dropped, not queued.
     */
    private boolean refreshing;
    /**
     * Counts consecutive failed refreshes and is reset only on success; once it reaches 3, later
     * failures schedule no retry until a refresh succeeds.
     */
    private int failureCount;
    private RefreshListener listener;

    public ConfigRefreshManager(ITNCDepend depend) {
        // Bound to the main looper, so every message below is handled on the main thread whatever
        // thread posted it.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case REFRESH_MSG:
                        doRefresh(false);
                        break;
                    case REFRESH_FOCUS_MSG:
                        doRefresh(true);
                        break;
                    case REFRESH_SUCCESS_MSG:
                        handleRefreshSuccess((JSONObject) msg.obj);
                        break;
                    case REFRESH_FAILURE_MSG:
                        handleRefreshFailure();
                        break;
                }
            }
        };
        failureCount = 0;
        this.depend = depend;
        // Used by tryConfigServer whenever fetcher is null.
        this.defaultFetcher = new a();
        this.refreshing = false;
    }

    private void handleRefreshSuccess(JSONObject obj) {
        AdTncLog.logValues3(TAG, "innerRefreshConfigSuccess", "success");
        if (this.listener != null) {
            this.listener.onSuccess(obj);
        }
        // The throttle window is stamped only on success, so a failed refresh does not block the
        // next non-focus attempt.
        lastRefreshTime = System.currentTimeMillis();
        failureCount = 0;
        refreshing = false;
    }

    /**
     * Created lazily and only from doRefresh on the main thread; the single thread makes attempts
     * run one at a time.
     */
    private ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(new ConfigThreadFactory());
        }
        return executor;
    }

    private String buildUrl(String configServer) {
        Address address = depend.address(depend.getContext());
        UrlBuilder builder = new UrlBuilder("https://" + configServer + "/get_domains/v4/");
        // Location parameters are added only when both latitude and longitude are present; city is
        // added only if the locality is non-empty.
        if (address != null && address.hasLatitude() && address.hasLongitude()) {
            builder.addDoubleParam("latitude", address.getLatitude());
            builder.addDoubleParam("longitude", address.getLongitude());
            final String locality = address.getLocality();
            if (!TextUtils.isEmpty(locality)) {
                builder.addParam("city", Uri.encode(locality));
            }
        }
        // SUPPORTED_ABIS needs API 21; older devices use CPU_ABI, and any error, such as an empty
        // array, just omits abi.
        try {
            builder.addParam("abi", Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0]);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // SDK hosts send sdk_app_id and sdk_version; apps send aid and version_code.
        builder.addParam(depend.isSdk() ? "sdk_app_id" : "aid", depend.aid());
        builder.addIntParam(depend.isSdk() ? "sdk_version" : "version_code", depend.versionCode());
        builder.addParam("device_platform", "android");
        builder.addParam("channel", depend.channel());
        builder.addParam("custom_info_1", depend.did());
        builder.addIntParam("ad_tnc_version_code", 1);
        AdTncLog.logValues4(TAG, "buildUrl", "result url:", builder);
        return builder.toString();
    }

    private void handleRefreshFailure() {
        AdTncLog.logValues3(TAG, "innerRefreshConfigFailure", "failure");
        // With MAX_RETRY_TIMES 3, the first three consecutive failures each schedule a retry and
        // the fourth only logs.
        if (failureCount < MAX_RETRY_TIMES) {
            failureCount++;
            AdTncLog.logValues3(TAG, "innerRefreshConfigFailure", "schedule refresh again after 3 minutes");
            // The retry goes through doRefresh as a non-focus refresh, and a later refreshConfig
            // call cancels it.
            handler.sendEmptyMessageDelayed(REFRESH_MSG, 180 * 1000);
        } else {
            AdTncLog.logValues3(TAG, "innerRefreshConfigFailure", "retry refresh over times");
        }
        refreshing = false;
    }

    /**
     * Runs on the executor thread. Each failure moves to index + 1, so ["", "a.example"] skips the
     * empty entry and tries the second; running past the end posts one failure message.
     */
    private void tryConfigServer(final String[] configServers, int index) {
        if (configServers == null || configServers.length <= index) {
            handler.sendEmptyMessage(REFRESH_FAILURE_MSG);
            AdTncLog.logValues3(TAG, "getDomainInternalNext", "configServers array out of bounds");
            return;
        }

        try {
            String configServer = configServers[index];
            if (TextUtils.isEmpty(configServer)) {
                AdTncLog.logValues3(TAG, "getDomainInternalNext", "configServer is empty");
                tryConfigServer(configServers, index + 1);
                return;
            }

            String url = buildUrl(configServer);
            if (TextUtils.isEmpty(url)) {
                AdTncLog.logValues3(TAG, "getDomainInternalNext", "url is empty");
                tryConfigServer(configServers, index + 1);
                return;
            }

            // Uses the injected fetcher if set, otherwise the default. The reply must parse as a
            // JSON object whose message is "success"; a parse error or missing field throws and is
            // caught below.
            String response = (fetcher != null ? fetcher : defaultFetcher).ᘴ(depend, url, null);
            JSONObject jsonObject = new JSONObject(response);
            if ("success".equals(jsonObject.getString("message"))) {
                Message message = Message.obtain();
                message.what = REFRESH_SUCCESS_MSG;
                message.obj = jsonObject;
                // The parsed object goes to the main thread, where the listener is called and
                // state is reset.
                handler.sendMessage(message);
            } else {
                // Thrown so the catch below moves on to the next server.
                throw new Exception("response json is failure");
            }
        } catch (Throwable throwable) {
            AdTncLog.logException(TAG, "getDomainInternalNext", "try app config exception:", throwable);
            tryConfigServer(configServers, index + 1);
        }
    }

    /**
     * Removes pending refresh requests and any scheduled retry, but not success or failure
     * messages.
     */
    private void cancelMessages() {
        handler.removeMessages(REFRESH_MSG);
        handler.removeMessages(REFRESH_FOCUS_MSG);
    }

    private void doRefresh(boolean isFocus) {
        String msg = null;
        if (refreshing) {
            msg = "config refreshing";
        } else if (!NetworkUtils.isNetworkAvailable(depend.getContext())) {
            msg = " network bad";
        } else {
            // This array is only checked here; the worker reads getConfigServers again, and a null
            // or empty result there posts a failure.
            final String[] configServers = depend.getConfigServers();
            if (configServers == null || configServers.length == 0) {
                msg = "configServices is empty";
            } else if (isFocus || System.currentTimeMillis() - lastRefreshTime > MIN_REFRESH_TIME) {
                refreshing = true;
                getExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        tryConfigServer(depend.getConfigServers(), 0);
                    }
                });
            } else {
                AdTncLog.logValues3(TAG, "innerRefreshConfig", "Less than 3 minutes since last update");
            }
        }

        if (msg != null) {
            AdTncLog.logValues3(TAG, "innerRefreshConfig", msg);
        }
    }

    /**
     * Safe to call from any thread because it only posts; repeated calls collapse into one pending
     * request.
     */
    public void refreshConfig(boolean isFocus) {
        AdTncLog.logValues4(TAG, "refreshConfig", "start refreshConfig isFocus =", isFocus);
        cancelMessages();
        if (isFocus) {
            handler.sendEmptyMessage(REFRESH_FOCUS_MSG);
        } else {
            handler.sendEmptyMessage(REFRESH_MSG);
        }
    }

    public ConfigRefreshManager setRefreshListener(RefreshListener listener) {
        this.listener = listener;
        return this;
    }

    private static class ConfigThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AppConfigRefreshThread") {
                @Override
                public void run() {
                    // setThreadPriority affects the calling thread, so it is set inside run, on
                    // the new thread itself.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    super.run();
                }
            };
        }
    }

}
