package unnamed;

import android.os.Build;

/**
 * Which phone makers' notch handling applies, from the build's manufacturer.
 */
public final class RomUtils {
    private RomUtils() {
    }

    private static String maker() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
    }

    public static boolean isHuawei() {
        return maker().contains("huawei") || maker().contains("honor");
    }

    /** Makers whose notch has a fixed size. */
    public static boolean isFixedNotchRom() {
        return maker().contains("oppo");
    }

    /** Makers whose notch size scales with the screen. */
    public static boolean isScaledNotchRom() {
        return maker().contains("vivo") || maker().contains("xiaomi");
    }
}
