/*
 * Loads a live-streaming plugin and tells registered ILiveListener callers whether the live API
 * became usable. init registers a network callback and calls prepareLive. prepareLive answers a
 * listener at once, queues it, or falls into attemptLoad. On the non-e-commerce path, attemptLoad
 * registers this singleton with the ad manager; its callbacks arrive in onPluginListener, and on
 * success lead through loadPlugin to ApiInitLock and then to onLiveInitResult, which notifies the
 * queued listeners. All state is in one singleton's flags, and the load callbacks post to
 * mainHandler, which only init creates, so init must run first.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.openliveplugin.LivePluginHelper;
import com.bytedance.pangle.Zeus;
import com.bytedance.sdk.dp.ILiveListener;
import com.bytedance.sdk.dp.ad.AdManagerAdpater;
import com.bytedance.sdk.dp.ad.AdSdkAdapter;
import com.bytedance.sdk.dp.ad.IPluginListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.live.vod.TTLiveHelper;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 直播管理类
 */
public final class LiveManager extends ConnectivityManager.NetworkCallback implements ILiveListener, IPluginListener {

    /**
     * This single instance is also passed as the plugin listener and the network callback, so
     * every callback updates these same fields.
     */
    @NonNull
    public static final LiveManager instance = new LiveManager();

    /**
     * Starts as InnerManager's context and is replaced by the context given to init; used for
     * toasts, metadata reads, network checks and plugin init.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext = InnerManager.getContext();

    private Handler mainHandler;

    private boolean liveAvailable = false;      // 直播是否可用
    private boolean liveEnabled = true;         // 是否启用直播
    private boolean pluginLoaded = false;        // 插件是否已加载
    private boolean pluginLoading = false;       // 再次调用加载 api 的时候，只要大插件在加载则始终为 true，加载结束置为 false
    /**
     * Counts register calls on the non-e-commerce path and is never reset here, so the limit in
     * attemptLoad holds for the life of the process.
     */
    private int tryCount;                // 尝试加载次数
    /**
     * Weak references let waiting callers be collected; cleared entries are skipped when
     * notifying.
     */
    private ArrayList<WeakReference<ILiveListener>> listeners = new ArrayList<>();
    private boolean retryOnNetwork = false;     // 是否等待网络恢复
    /**
     * Source tag of the latest prepareLive call, used in every report and reused when a retry
     * starts after the network returns.
     */
    private String loadSource = "";
    private boolean pluginInstalled = false;
    /**
     * Set when an attempt starts; the result callbacks subtract it to get the reported cost in
     * milliseconds.
     */
    private long loadStartTime;

    private LiveManager() {

    }

    /**
     * Without a handler the platform delivers this on its own thread, so the work is posted to
     * keep flag access on the main thread.
     */
    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
        LG.d("LiveService", "on network available");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only a load that failed for lack of network sets this flag; clearing it first
                // means repeated network callbacks start one retry.
                if (retryOnNetwork) {
                    LG.d("LiveService", "retry load plugin when network available");
                    retryOnNetwork = false;
                    prepareLive(null, loadSource);
                }
            }
        });
    }

    /**
     * Notifies each still-reachable queued listener, then reports the outcome on the e-commerce
     * channel only; the internal listener in loadPlugin and checkLiveAvailable both end here.
     */
    @Override
    public void onLiveInitResult(boolean result) {
        for (WeakReference<ILiveListener> listenerRef : listeners) {
            ILiveListener listener = listenerRef.get();
            if (listener != null) {
                listener.onLiveInitResult(result);
            }
        }
        if (DevInfo.sLiveConfig.isECommerceChannel) {
            long costTime = System.currentTimeMillis() - loadStartTime;
            if (result) {
                // The try count is reported as 0 on this path; e-commerce loads never increment
                // tryCount.
                int version = Zeus.getPlugin(packageName()).getVersion();
                LiveReporter.instance.reportSuccess(loadSource, 0, costTime, String.valueOf(version));
                PluginEventTracker.instance.trackResult(pluginInstalled, "3.7.0.1",
                        1, 0, String.valueOf(version), costTime);
            } else {
                LiveReporter.instance.reportFailure(loadSource, 1001, costTime);
                PluginEventTracker.instance.trackResult(pluginInstalled, "3.7.0.1",
                        0, -1, "", costTime);
            }
        }
    }

    /**
     * Receives events for the registration made in attemptLoad; the success and failure branches
     * post to mainHandler so flag changes stay on the main thread.
     */
    @Override
    public void onPluginListener(int eventType, @Nullable ClassLoader cl,
                                 @Nullable Resources r, @Nullable final Bundle extension) {
        // A success event without a class loader matches none of the branches and is ignored.
        if (eventType == 1000 && cl != null) {
            LG.d("LiveService", "plugin load success");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Guards against a repeated success event, so reporting and plugin init happen
                    // once.
                    if (pluginLoaded) {
                        return;
                    }
                    pluginLoaded = true;
                    long costTime = System.currentTimeMillis() - loadStartTime;
                    int version = Zeus.getPlugin(packageName()).getVersion();
                    LiveReporter.instance.reportSuccess(loadSource, tryCount, costTime, String.valueOf(version));
                    PluginEventTracker.instance.trackResult(pluginInstalled, "3.7.0.1",
                            1, 0, String.valueOf(version), costTime);
                    // Passes on the plugin's class loader; the version string goes into the
                    // parameter loadPlugin names appId.
                    instance.loadPlugin(cl, String.valueOf(version));
                }
            });
        } else if (eventType == 1001) {
            LG.e("LiveService", "plugin load failed");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Defaults to -1 when the bundle or its code key is missing; only the tracker
                    // gets this code, while LiveReporter gets 1001.
                    int code = (extension != null) ? extension.getInt("code", -1) : -1;
                    long costTime = System.currentTimeMillis() - loadStartTime;
                    LiveReporter.instance.reportFailure(loadSource, 1001, costTime);
                    PluginEventTracker.instance.trackResult(pluginInstalled, "3.7.0.1",
                            0, code, "", costTime);

                    // Clearing pluginLoading lets a later prepareLive reach attemptLoad again
                    // instead of waiting; tryCount still caps the attempts.
                    pluginLoading = false;
                    pluginLoaded = false;
                    // Fails the queued listeners so none keeps waiting.
                    onLiveInitResult(false);
                    if (DevInfo.sIsDebug) {
                        Toast.makeText(appContext, "直播插件加载失败", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else if (eventType == 1) {
            LG.d("LiveService", "plugin is loading...");
        }
    }

    public void setLiveDebug(boolean isLiveDebug) {
        ApiInitLock.instance.setDebug(isLiveDebug);
    }

    public boolean isLiveAvailable() {
        return liveAvailable;
    }

    /**
     * With DevInfo.sLiveConfig null, the only effect is to disable live, and prepareLive then
     * answers every listener with false.
     */
    public void init(@NonNull Context context) {
        if (DevInfo.sLiveConfig != null) {
            VersionChecker.checkVersion();
            // Assigns the static field, so this context replaces the InnerManager one everywhere.
            this.appContext = context;
            mainHandler = new Handler(appContext.getMainLooper());
            NetworkRequest request = new NetworkRequest.Builder().build();
            ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // The Handler overload exists only from Android O; older devices register without
                // a handler, which onAvailable covers by posting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    connectivityManager.registerNetworkCallback(request, this, mainHandler);
                } else {
                    connectivityManager.registerNetworkCallback(request, this);
                }
            }
            LG.d("LiveService", "init live");
            // Kept for every tracker call and also passed to LiveReporter.
            pluginInstalled = Zeus.isPluginInstalled(packageName());
            if (pluginInstalled) { // 当前是否已经安装过该大插件
                LG.d("LiveService", "zeus already installed plugin");
                LiveReporter.instance.setPluginInstalled(true);
            } else {
                LiveReporter.instance.setPluginInstalled(false);
            }
            // 开始加载插件资源
            prepareLive(null, "init");
            // On this channel availability comes from checkLiveAvailable, run when the plugin
            // helper finishes its init, not from onPluginListener.
            if (DevInfo.sLiveConfig.isECommerceChannel) {
                LivePluginHelper.addInitListener(() -> checkLiveAvailable());
            }
        } else {
            liveEnabled = false;
            LG.d("LiveService", "developer did not choose live! What a pity...");
        }
    }

    @NonNull
    @Override
    public String packageName() {
        return "com.byted.live.lite";
    }

    /**
     * Builds the plugin config bundle from the ZEUS_PLUGIN_LIVE manifest metadata; the bundle
     * stays empty if the metadata is missing or not valid JSON.
     */
    @NonNull
    @Override
    public Bundle config() {
        Bundle bundle = new Bundle();
        String config = AppMetaUtil.getMetaData(appContext, "ZEUS_PLUGIN_LIVE");
        if (config != null) {
            try {
                JSONObject object = new JSONObject(config);
                bundle.putString("sdk_version", TextUtils.join(".", object.optString(
                        "apiVersionCode").split("(?!^)")));
                bundle.putString("plugin_version", "0.0.0.0");
                bundle.putString("app_id", AdConfigManager.getInstance().getAppId());
                LG.d("LiveService", "bundle = " + bundle);
            } catch (JSONException e) {
                // ignore
            }
        }
        return bundle;
    }

    /**
     * Answers at once when live is disabled or already available; otherwise queues the listener
     * and, unless the plugin is already loaded, starts or joins a load.
     */
    public final void prepareLive(@Nullable final ILiveListener listener, @NonNull String source) {
        if (!liveEnabled) {
            LG.e("LiveService", "developer did not choose live!");
            if (listener != null) {
                listener.onLiveInitResult(false);
            }
            return;
        }

        // Set before the later checks so the latest caller's source tags the next report and any
        // network retry.
        this.loadSource = source;
        LG.d("LiveService", "prepare live sdk");

        // 直播 api 可用，直接回调
        if (liveAvailable) {
            LG.d("LiveService", "live already available");
            if (listener != null) {
                listener.onLiveInitResult(true);
            }
            return;
        }

        // 插件已经加载，等待 init 结束即可
        if (pluginLoaded) {
            LG.d("LiveService", "live plugin already loaded, wait for inited");
            if (listener != null) {
                listeners.add(new WeakReference<ILiveListener>(listener));
            }
            return;
        }

        // 大插件没加载，加入回调等待
        if (listener != null) {
            listeners.add(new WeakReference<ILiveListener>(listener));
        }

        // 链路到这里开始加载大插件
        attemptLoad();
    }

    /**
     * Takes exactly one branch per call, checked in order: already loading, no network, e-commerce
     * channel, retry limit, then a register attempt.
     */
    private void attemptLoad() {
        if (pluginLoading) {
            LG.d("LiveService", "live plugin is loading...just wait");
        } else if (!NetworkUtils.isActive(appContext)) {
            LG.d("LiveService", "no network, failed");
            onLiveInitResult(false);
            LiveReporter.instance.reportFailure(loadSource, 1003, 0);
            // 当前没有网络，等待网络恢复后重试
            retryOnNetwork = true;
        } else if (DevInfo.sLiveConfig.isECommerceChannel) {
            loadECommercePlugin();
        } else if (tryCount >= 5) {
            LG.d("LiveService", "live plugin try count exceed 5, give up...");
            onLiveInitResult(false);
            LiveReporter.instance.reportFailure(loadSource, 1002, 0);
            if (DevInfo.sIsDebug) {
                Toast.makeText(appContext, "重试次数过多，不加载插件", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Queued listeners are failed before the exception reaches the prepareLive caller.
            AdManagerAdpater adManager = AdSdkAdapter.getAdManager();
            if (adManager == null) {
                instance.onLiveInitResult(false);
                throw new RuntimeException("LiveService TTAdSdk is not init, please check.");
            }
            // Flags are set before register, so a prepareLive arriving during the load only queues
            // its listener.
            tryCount += 1;
            pluginLoading = true;
            pluginLoaded = false;
            LG.d("LiveService", "live plugin try load, try count = " + tryCount);
            loadStartTime = System.currentTimeMillis();
            PluginEventTracker.instance.trackStart(pluginInstalled, "3.7.0.1");
            // 加载大插件资源
            adManager.register(instance);
        }
    }

    /**
     * Records only the start time and start event; the result comes later through the init
     * listener added in init.
     */
    private void loadECommercePlugin() {
        if (!NetworkUtils.isActive(appContext)) {
            LG.d("LiveService", "no network, failed");
            LiveReporter.instance.reportFailure(loadSource, 1003, 0);
            return;
        }
        loadStartTime = System.currentTimeMillis();
        PluginEventTracker.instance.trackStart(pluginInstalled, "3.7.0.1");
    }

    /**
     * Availability is whether the helper returns a live room service; the result then reaches
     * queued listeners through onLiveInitResult.
     */
    private void checkLiveAvailable() {
        liveAvailable = (LivePluginHelper.getLiveRoomService() != null);
        instance.onLiveInitResult(liveAvailable);
    }

    /**
     * 大插件加载 + 再次调用加载 api 的时候，加载结束回调除了外部传进来的 listener 外，全部通知。
     */
    private void loadPlugin(final ClassLoader cl, final String appId) {
        // Cleared before init starts, so a new prepareLive is not held back as loading while
        // ApiInitLock runs.
        pluginLoading = false;
        final ILiveListener iLiveListener = new ILiveListener() {
            @Override
            public void onLiveInitResult(boolean result) {
                // Besides checkLiveAvailable, this is the only place liveAvailable changes; once
                // true, prepareLive answers immediately.
                liveAvailable = result;
                instance.onLiveInitResult(result);

                if (DevInfo.sIsDebug) {
                    Toast.makeText(appContext, "直播插件已加载 版本号" + Zeus.getPlugin("com.byted.live.lite").getVersion(), Toast.LENGTH_LONG).show();
                }
            }
        };
        // ApiInitLock receives the context, the listener above, the plugin class loader and the
        // version string.
        ApiInitLock.instance.initPlugin(appContext, iLiveListener, cl, appId);
    }

    /**
     * When the API is not ready this only starts a load tagged "entrance" and does not enter, so
     * the caller must call again later.
     */
    public void enterRoom() {
        if (liveAvailable) {
            TTLiveHelper.enterRoomWithDraw();
        } else {
            prepareLive(null, "entrance");
        }
    }


}
