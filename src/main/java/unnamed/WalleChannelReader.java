/*
 * Finds the app's distribution channel from Walle channel data in the installed APK. If none is
 * found, it falls back to a secondary or default constant chosen by App.instance. getChannel
 * drives the lookup through the singleton, so App.instance must be set before it is called.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.garrilix.common.ChannelConstants;
import com.garrilix.common.app.App;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;

import java.io.File;

public class WalleChannelReader {
    private static WalleChannelReader instance;

    //禁止外部调用
    private WalleChannelReader() {
    }

    @SuppressWarnings("all")
    public static WalleChannelReader getInstance() {
        // The lock is taken on every call, not only when the instance is first created.
        synchronized (WalleChannelReader.class) {
            if (instance == null) {
                instance = new WalleChannelReader();
            }
            return instance;
        }
    }

    /**
     * Prefers ApplicationInfo.sourceDir, uses getPackageResourcePath when info is null, and
     * returns null if anything throws.
     */
    private String getApkPath(Context context) {
        String applicationPath = null;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            Log.e(TAG, "context.getApplicationInfo() = " + info);
            if (info == null) {
                Log.e(TAG, "context.getPackageResourcePath() = " + context.getPackageResourcePath());
                applicationPath = context.getPackageResourcePath();
            } else {
                applicationPath = info.sourceDir;
            }
        } catch (Throwable ex) {
        }
        return applicationPath;
    }

    @SuppressWarnings("all")
    public ChannelInfo getWalleChannelInfo(Context context) {
        String apkPath = getApkPath(context);
        Log.e(TAG, "apkPath =" + apkPath);

        // The computed path only decides whether a lookup happens; the file that is read is the
        // one at getPackageResourcePath.
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        } else {
            File baseApk = new File(context.getPackageResourcePath());
            return ChannelReader.get(baseApk);
        }
    }

    public String getChannel() {
        String channel = "";
        ChannelInfo info = WalleChannelReader.getInstance().getWalleChannelInfo(App.instance.getApplicationContext());
        // A null result or an empty channel falls back to a constant, and useSecondaryChannel
        // picks which one.
        if (info == null || TextUtils.isEmpty(info.getChannel())) {
            if (App.instance.useSecondaryChannel()) {
                channel = ChannelConstants.SECONDARY_CHANNEL;
            } else {
                channel = ChannelConstants.DEFAULT_CHANNEL;
            }
        } else {
            channel = info.getChannel();
        }
        // Repeats the same fallback whenever channel is still empty after the first step.
        if (TextUtils.isEmpty(channel)) {
            if (App.instance.useSecondaryChannel())
                channel = ChannelConstants.SECONDARY_CHANNEL;
            else
                channel = ChannelConstants.DEFAULT_CHANNEL;
        }

        Logger2.logDebug("JlAppApplication", "channel = " + channel);
        return channel;
    }

    private static final String TAG = "\u0869";
}
