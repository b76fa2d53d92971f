/*
 * Builds storage keys by prefixing the given key, so "x" becomes "adnet_tnc_config_x". Also holds
 * one volatile flag that is visible across threads.
 */
package unnamed;

public class TncConfigUtil {

    public static String getConfigKey(String key) {
        return "adnet_tnc_config_" + key;
    }

    public static volatile boolean enabled = false;

}
