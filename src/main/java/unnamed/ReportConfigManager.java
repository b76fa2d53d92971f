/*
 * Static registry mapping an ad SDK version string to a ReportConfig, with a default config
 * registered under "default". Each getter looks the version up, falls back to the default config
 * when the version is empty or unregistered, and then reads one setting. setConfig adds or
 * replaces entries, and the ConcurrentHashMap lets registration and lookups run on different
 * threads.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ReportConfigManager {

    private static ReportConfig
            defaultConfig = new DefaultReportConfig();

    private static ConcurrentHashMap<String, ReportConfig> configMap = new ConcurrentHashMap<>();

    static {
        configMap.put("default", defaultConfig);
    }

    public static boolean shouldRemove(String adSdkVersion) {
        // Checking for an empty version first keeps a null key away from ConcurrentHashMap.get,
        // which would throw; the second lookup below cannot see null because no method here
        // removes entries.
        if (TextUtils.isEmpty(adSdkVersion) || configMap.get(adSdkVersion) == null) {
            return defaultConfig.getRemoveSwitch();
        }
        return configMap.get(adSdkVersion).getRemoveSwitch();
    }

    public static JSONObject getReportJsonHeader(String adSdkVersion) {
        if (TextUtils.isEmpty(adSdkVersion) || configMap.get(adSdkVersion) == null) {
            return defaultConfig.reportJsonHeaderInfo();
        }
        return configMap.get(adSdkVersion).reportJsonHeaderInfo();
    }

    public static int getReportCount(String adSdkVersion) {
        if (TextUtils.isEmpty(adSdkVersion) || configMap.get(adSdkVersion) == null) {
            return defaultConfig.reportCount();
        }
        return configMap.get(adSdkVersion).reportCount();
    }

    public static int getFailRepeatCount(String adSdkVersion) {
        if (TextUtils.isEmpty(adSdkVersion) || configMap.get(adSdkVersion) == null) {
            return defaultConfig.reportFailRepeatCount();
        }
        return configMap.get(adSdkVersion).reportFailRepeatCount();
    }

    public static List<String> getReportUrls(String adSdkVersion, String dnsIPV6) {
        if (TextUtils.isEmpty(adSdkVersion) || configMap.get(adSdkVersion) == null) {
            return defaultConfig.reportUrl(dnsIPV6);
        }
        return configMap.get(adSdkVersion).reportUrl(dnsIPV6);
    }

    public static int getFailRepeatBaseTimeMillis(String adSdkVersion) {
        // The selected config value is multiplied by 1000, so a base time of 3 returns 3000.
        return 1000 * (TextUtils.isEmpty(adSdkVersion) || configMap.get(adSdkVersion) == null ? defaultConfig.reportFailRepeatBaseTime() : configMap.get(adSdkVersion).reportFailRepeatBaseTime());
    }

    public static int getReportInterval(String adSdkVersion) {
        if (TextUtils.isEmpty(adSdkVersion) || configMap.get(adSdkVersion) == null) {
            return defaultConfig.reportInterval();
        }
        return configMap.get(adSdkVersion).reportInterval();
    }

    /**
     * Skipping a null config keeps every stored value non-null, which the getters rely on; a null
     * version still makes put throw. Registering under "default" replaces that map entry but not
     * the defaultConfig field that the fallbacks use.
     */
    public static void setConfig(String adSdkVersion, ReportConfig c) {
        if (c == null) {
            return;
        }
        configMap.put(adSdkVersion, c);
    }
}
