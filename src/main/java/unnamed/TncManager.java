/*
 * Hands the ad TNC SDK its dependencies through one lazily created instance. initTnc passes an
 * ITNCDepend that supplies the app context, a fixed list of config server hosts, a fixed version
 * code, the debug flag, and the values from did and aid. It also reports that it runs as an SDK
 * without multi-process support.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.adtnc.AdTNCSdk;
import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;

public class TncManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to
     * threads that skip the lock.
     */
    private static volatile TncManager instance;

    private TncManager() {
    }

    public static TncManager getInstance() {
        if (instance == null) {
            synchronized (TncManager.class) {
                // This second null check stops two threads that both passed the first check from
                // each creating an instance.
                if (instance == null) {
                    instance = new TncManager();
                }
            }
        }
        return instance;
    }

    public void initTnc() {
        AdTNCSdk.getInstance().init(new ITNCDepend() {
            @Override
            public Context getContext() {
                return InnerManager.getContext();
            }

            @Override
            public String[] getConfigServers() {
                // A new array is built on each call, so changes a caller makes to it do not affect
                // later calls.
                return new String[]{
                        "dm.toutiao.com",
                        "dm-hl.toutiao.com",
                        "dm-lq.toutiao.com"
                };
            }

            @Override
            public int versionCode() {
                return 3701;
            }

            @Override
            public boolean debug() {
                // The flag is read on each call, so the SDK sees its value at that moment.
                return DevInfo.sIsDebug;
            }

            @Override
            public String did() {
                return com.bytedance.sdk.dp.utils.ua1e.ᑀ();
            }

            @Override
            public String aid() {
                return "YOUR_AID";
            }

            @Override
            public boolean isSdk() {
                return true;
            }

            @Override
            public boolean isSupportMultiProcess() {
                return false;
            }
        });
    }
}
