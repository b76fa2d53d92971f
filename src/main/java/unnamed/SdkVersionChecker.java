/*
 * Checks, in debug builds only, the AppLog version and the version of whichever ad SDK package is
 * on the classpath, then shows one long toast that combines any warnings. Results pass through two
 * static warning strings, which the check methods set and showWarningToast reads, so the checks
 * must run before the toast. When the AppLog header is not yet available, the work waits for an
 * observer's onIdLoaded; otherwise it runs at once.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ttshell.sdk.api.config.TTObSdk;

import org.json.JSONObject;

public class SdkVersionChecker {

    /**
     * Both warnings start empty and are only ever set, never cleared, so a warning from an earlier
     * check stays in later toasts.
     */
    private static String appLogWarning = "";
    private static String sdkWarning = "";

    private static void showWarningToast() {
        String warning = "";
        // With both set, they are joined by a newline. With one set, that one is used. With
        // neither set, warning ends up empty and no toast appears.
        if (!StringFormatter.isEmpty(appLogWarning) && !StringFormatter.isEmpty(sdkWarning)) {
            warning = appLogWarning + "\n" + sdkWarning;
        } else if (StringFormatter.isEmpty(appLogWarning)) {
            warning = sdkWarning;
        } else {
            warning = appLogWarning;
        }
        if (!StringFormatter.isEmpty(warning)) {
            Toast.makeText(InnerManager.getContext(), warning, Toast.LENGTH_LONG).show();
        }
    }

    static void showWarnings() {
        showWarningToast();
    }

    static void checkOpenAdSdkVersion() {
        checkOpenAdSdkVersionImpl();
    }

    private static void checkAppLogVersion() {
        JSONObject header = AppLog.getHeader();
        if (header != null) {
            try {
                String appLogVersion = header.getString("sdk_version_name");
                // The version is compared part by part as numbers. A warning is set only when the
                // reported name is lower than "6.2.2".
                if (VersionChecker.compareVersion("6.2.2", appLogVersion) > 0) {
                    appLogWarning = "AppLog版本过低，推荐版本为6.2.2";
                }
                LG.d("VersionCheckerUtil", "applog version: " + appLogVersion);
            } catch (Throwable throwable) {
                LG.e("VersionCheckerUtil", "checkAppLogVersion: ", throwable);
            }
        }
    }

    /**
     * Class.forName also initializes the class. Only ClassNotFoundException maps to false, and
     * other errors reach the caller's catch of Throwable.
     */
    private static boolean isClassExists(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static void checkOpenAdSdkVersionImpl() {
        try {
            String adVersion = null;
            // Packages are probed in a fixed order and only the first one found is checked, so
            // when several are present the earlier branch wins. When none is found, a generic
            // warning is set.
            if (isClassExists("com.ttshell.sdk.api.TTObNative")) {
                adVersion = TTObSdk.getAdManager().getSDKVersion();
                if (VersionChecker.compareVersion("2.8.1.0", adVersion) > 0) {
                    sdkWarning = "穿山甲版本过低，推荐版本为4.3.0.1";
                }
            } else if (isClassExists("com.bykv.vk.openvk.TTVfNative")) {
                adVersion = TTVfSdk.getVfManager().getSDKVersion();
                if (VersionChecker.compareVersion("3.4.6.3", adVersion) > 0) {
                    sdkWarning = "穿山甲版本过低，推荐版本为3.4.6.3";
                }
            } else if (isClassExists("com.bytedance.sdk.openadsdk.TTAdNative")) {
                adVersion = TTAdSdk.getAdManager().getSDKVersion();
                if (VersionChecker.compareVersion("4.3.0.1", adVersion) > 0) {
                    sdkWarning = "穿山甲版本过低，推荐版本为4.3.0.1";
                }
            } else {
                sdkWarning = "穿山甲接入版本异常";
            }
            // adVersion is still null after the fallback branch, so the log then shows null.
            LG.d("VersionCheckerUtil", "openadsdk version: " + adVersion);
        } catch (Throwable throwable) {
            LG.e("VersionCheckerUtil", "checkOpenAdSdkVersion: ", throwable);
        }
    }

    public static void checkVersions() {
        // Non-debug builds return here, so neither the checks nor the toast ever run there.
        if (!DevInfo.sIsDebug) {
            return;
        }
        if (AppLog.getHeader() == null) {
            // Of the observer's callbacks, only onIdLoaded does anything: it runs the checks and
            // then the toast through the package-level wrappers.
            AppLog.addDataObserver(new IDataObserver() {
                @Override
                public void onIdLoaded(String s, String s1, String s2) {
                    checkAppLog();
                    checkOpenAdSdkVersion();
                    showWarnings();
                }

                @Override
                public void onRemoteIdGet(boolean b, String s, String s1, String s2, String s3, String s4, String s5) {

                }

                @Override
                public void onRemoteConfigGet(boolean b, JSONObject jsonObject) {

                }

                @Override
                public void onRemoteAbConfigGet(boolean b, JSONObject jsonObject) {

                }

                @Override
                public void onAbVidsChange(String s, String s1) {

                }
            });
        } else {
            // The header already exists, so the checks and the toast run at once, in this order.
            checkAppLogVersion();
            checkOpenAdSdkVersionImpl();
            showWarningToast();
        }

    }

    static void checkAppLog() {
        checkAppLogVersion();
    }
}
