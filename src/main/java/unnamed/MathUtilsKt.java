/*
 * Static facade in which each method forwards its arguments unchanged to the same-named
 * RangeMathBase helper. It gives callers one entry point for clamping, for min and max of ints and
 * longs, and for building IntSpan ranges and IntPair pairs.
 */
package unnamed;

@kotlin.u8b9
public final class MathUtilsKt extends RangeMathBase {
    public static int clampInt(int value, int minimumValue, int maximumValue) {
        return RangeMathBase.clampInt(value, minimumValue, maximumValue);
    }

    public static long maxLong(long a, long b) {
        return RangeMathBase.maxLong(a, b);
    }

    public static IntSpan makeRange(int start, int endInclusive) {
        return RangeMathBase.makeRange(start, endInclusive);
    }

    public static long minLong(long a, long b) {
        return RangeMathBase.minLong(a, b);
    }

    public static IntPair makePair(int first, int second) {
        return RangeMathBase.makePair(first, second);
    }

    public static int maxInt(int a, int b) {
        return RangeMathBase.maxInt(a, b);
    }

    public static int minInt(int a, int b) {
        return RangeMathBase.minInt(a, b);
    }
}
