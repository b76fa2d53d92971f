package unnamed;

import com.apm.insight.CrashConfig;
import com.apm.insight.util.CrashFlags;

public class CrashGuard {
    public static boolean isCrashSuppressed(long timestamp) {
        // Flag 2 wins over flag 1024. With neither flag, a last-crash time of -1 counts as within
        // the interval.
        if (CrashFlags.hasFlag(2)) {
            return true;
        } else if (CrashFlags.hasFlag(1024)) {
            return false;
        } else {
            // False when the last crash is older than the configured interval, or checking is enabled with a zero count
            return (CrashContext.getLastCrashTime() == -1L
                    || timestamp - CrashContext.getLastCrashTime() <= CrashConfig.getInstance().getCrashInterval())
                    && (!CrashConfig.isCrashCheckEnabled() || CrashConfig.getCheckCount() != 0);
        }
    }
}
