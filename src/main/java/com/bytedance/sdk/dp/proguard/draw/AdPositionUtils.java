package com.bytedance.sdk.dp.proguard.draw;

/**
 * Turns the host's ad offset (dp) into the offset an ad request carries: never below 0.
 */
final class AdPositionUtils {
    private AdPositionUtils() {
    }

    static int toAdOffset(int offset) {
        return Math.max(offset, 0);
    }
}
