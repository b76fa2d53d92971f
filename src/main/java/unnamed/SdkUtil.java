/*
 * Static entry point: init records whether the identifier provider supports this device, and
 * getOuid and isEnabled throw RuntimeException until init has run.
 */
package unnamed;

import android.content.Context;

/**
 * 使用 SDK 前需要要调用 {@link #init(Context)} 初始化
 */
public class SdkUtil {
    /**
     * @return 返回 OUID
     */
    public static String getOuid(Context context) {
        if (SdkConfig.initialized) {
            return IdentifierProvider.Holder.INSTANCE.getIdentifier(context.getApplicationContext(), "OUID");
        } else {
            throw new RuntimeException("SDK Need Init First!");
        }
    }

    /**
     * 是否可用，初始化后可获取
     */
    public static boolean isEnabled() {
        if (SdkConfig.initialized) {
            return SdkConfig.supported;
        } else {
            throw new RuntimeException("SDK Need Init First!");
        }
    }

    public static void init(Context context) {
        // Uses the application context; calling init again queries support anew and overwrites the
        // stored flag.
        SdkConfig.supported = IdentifierProvider.Holder.INSTANCE.isSupported(context.getApplicationContext());
        SdkConfig.initialized = true;
    }
}
