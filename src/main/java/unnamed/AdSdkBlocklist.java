/*
 * Decides whether the installed ad SDK version may be used by checking it against inclusive
 * version ranges stored as a JSON array in the global settings store, and reads a plugin-mode flag
 * from the same store. A lazily created singleton holds the settings handle. It parses the range
 * list on the first version check and caches it for the rest of the process, so later changes to
 * the stored list are not seen.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.utils.AdSdkUtils;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AdSdkBlocklist {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile AdSdkBlocklist sInstance;

    private SPUtils prefs;
    /**
     * Stays null until the first isVersionAllowed call. After that it is reused even when it is
     * empty.
     */
    private List<String> blockList = null;

    private AdSdkBlocklist() {
        loadPrefs();
    }
    private void loadPrefs() {
        prefs = SPUtils.getInstance("dpsdk_global_settings");

    }
    public static AdSdkBlocklist getInstance() {
        if (sInstance == null) {
            synchronized (AdSdkBlocklist.class) {
                if (sInstance == null) {
                    sInstance = new AdSdkBlocklist();
                }
            }
        }
        return sInstance;
    }


    public boolean isPluginMode() {
        // Plugin mode holds only when the stored int is exactly 1. A missing key reads as 0, which
        // means off.
        return prefs.getInt("plugin_mode", 0) == 1;
    }

    /**
     * 当前广告SDK版本是否可用（版本非空且不在屏蔽区间内）
     * blocklist 格式:{low}-{high}
     */
    public boolean isVersionAllowed() {
        String version = AdSdkUtils.getVersion();
        LG.d("DPSdkInstance", "ad sdk version = " + version);
        // A null or empty version counts as not allowed, before the block list is read.
        if (TextUtils.isEmpty(version)) {
            return false;
        }

        try {
            if (blockList == null) {
                blockList = new ArrayList<>();
                String blockListStr = SPUtils.getInstance("dpsdk_global_settings").getString("plugin_adsdk_blocklist","");
                LG.d("DPSdkInstance", "block List :" + blockListStr);
                JSONArray jsonArray = JSON.buildArr(blockListStr);
                // When no array comes back, the list stays empty and every non-empty version
                // passes the loop below.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        blockList.add(jsonArray.optString(i));
                    }
                }
            }

            // Example: the entry "1.2.0-1.3.5" with version "1.3" gives 1.3 >= 1.2.0, because 3 >
            // 2, and 1.3 <= 1.3.5, because the missing third part counts as 0 < 5, so the version
            // is blocked.
            for(String blockVersions : blockList) {
                // Bounds are inclusive and compared component by component; an entry without "-" throws
                // and lands in the catch, which reports not allowed.
                String[] versions = blockVersions.split("-");
                if (compareVersion(version, versions[0]) >= 0 && compareVersion(version, versions[1]) <= 0) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LG.d("DPSdkInstance", "check failed, message = " + e.getMessage());
            return false;
        }
    }

    /**
     * Splits both strings on dots and compares them part by part, padding the shorter one with
     * "0", so "1.2" equals "1.2.0". It returns the sign of the first difference. Numeric parts
     * compare as numbers, so "1.10" is greater than "1.9".
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                // Runs when either part isn't a valid long, for example "1a". Then the two parts
                // compare as strings.
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }


}
