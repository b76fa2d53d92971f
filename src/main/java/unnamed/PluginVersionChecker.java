/*
 * Reports whether a plugin update is needed after initializing ChannelParser: true when no plugin
 * is loaded under the SDK package name, or when its version, compared as a string, is absent from
 * the configured list.
 */
package unnamed;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.dp.impl.DPSdkInitHelper;

public class PluginVersionChecker {

    /**
     * 判断插件是否未加载或其版本不在配置的版本列表中
     *
     * @return true 表示插件未加载或版本不在列表中
     */
    public static boolean isPluginUpdateNeeded() {
        ChannelParser.getInstance().init();
        Plugin plugin = Zeus.getPlugin(DPSdkInitHelper.getPackageName());
        if (plugin == null) {
            return true;
        }
        int version = plugin.getVersion();
        return !FeedSettings.getInstance().getPluginVersionList().contains(String.valueOf(version));
    }
}
