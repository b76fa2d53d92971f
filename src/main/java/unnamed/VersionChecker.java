/*
 * In debug builds only, reads the installed ad SDK version through whichever SDK entry point
 * SdkTypeUtils reports, and shows a long toast when that version compares lower than 4.2.0.2. Any
 * Throwable from the SDK calls is logged instead of propagated.
 */
package unnamed;

import android.widget.Toast;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 调试模式下检测穿山甲sdk版本是否过低
 */
public class VersionChecker {
    private static final String TAG = "VersionChecker";

    public static void checkVersion() {
        if (!DevInfo.sIsDebug) {
            return;
        }
        checkOpenAdSdkVersion();
    }

    private static void checkOpenAdSdkVersion() {
        try {
            String innerVersion;
            if (SdkTypeUtils.isVfSdk()) {
                innerVersion = TTVfSdk.getVfManager().getSDKVersion();
                if (compareVersion("4.2.0.2", innerVersion) > 0) {
                    Toast.makeText(InnerManager.getContext(), "穿山甲版本过低，请升级至4.2.0.2或更高版本", Toast.LENGTH_LONG).show();
                }
            } else {
                innerVersion = TTAdSdk.getAdManager().getSDKVersion();
                if (compareVersion("4.2.0.2", innerVersion) > 0) {
                    Toast.makeText(InnerManager.getContext(), "穿山甲版本过低，请升级至4.2.0.2或更高版本", Toast.LENGTH_LONG).show();
                }
            }
            LG.d(TAG, "openadsdk version: " + innerVersion);
        } catch (Throwable e) {
            LG.e(TAG, "checkOpenAdSdkVersion: ", e);
        }
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? versionPart(x[i]) : 0;
            int q = i < y.length ? versionPart(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int versionPart(String s) {
        // Keeps only the leading digits: "2rc1" becomes 2, and a part with no leading digit
        // becomes 0.
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
