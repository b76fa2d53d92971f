/*
 * Sets up Umeng analytics. preInit applies the app's log setting and pre-initializes with the app
 * channel. Full init runs only in the main process and is triggered when setPrivacyPolicyGranted
 * receives true.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import com.garrilix.common.app.App;

public class UmengHelper {
    private static final String TAG = "\u1efb";

    public static void setPrivacyPolicyGranted(boolean agree) {
        // A false argument does nothing, and nothing is undone.
        if (agree) {
            init(App.instance);
        }
    }

    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }

    public static void init(Context context) {
        // In any process other than the main one, init does nothing.
        if (isMainProcess(context)) {
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY", App.instance.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
            Log.e(TAG, "Umeng init ");
            // The page collection mode is set only after UMConfigure.init has run in this process.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        }
    }


    public static void preInit(Context context) {
        UMConfigure.setLogEnabled(App.instance.isLogEnabled());
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", App.instance.getChannel());
        Log.e(TAG, "Umeng preInit");
    }
}
