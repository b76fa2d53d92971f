/*
 * Multiplies what NativeImpl.ሕ returns for the given clock tick by the nanoseconds-per-tick
 * factor.
 */
package unnamed;

import com.apm.insight.nativecrash.NativeImpl;

public class NativeTimeUtil {

    public static long getScaledValue(int clocktick) {
        return NativeImpl.ሕ(clocktick) * TimeUnits.Units.getNanosPerTick();
    }
}
