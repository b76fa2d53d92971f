/*
 * Keeps log switches as bits of one global int; debugLog writes to the Android log only when bit 1
 * is set, and the 0x70 default leaves it clear.
 */
package unnamed;

import android.util.Log;

public class VideoLog {
    public static int logFlags = 0x70;

    public static final void setFlagBit(int offset, int on_off) {
        logFlags &= ~(1 << offset);
        logFlags |= (on_off << offset);
    }

    public static final void debugLog(String tag, String info) {
        if (((logFlags >> 1) & 1) == 1) {
            Log.d("TTVideoLog", String.format("<%s>%s", tag, info));
        }
    }
}
