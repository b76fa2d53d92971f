/*
 * Holds two lookup tables, filled once in the static initializer, that map the ordinal of each
 * CoroutineStart constant to a small case number.
 */
package kotlinx.coroutines;

public final class ud96 {
    public static final int[] $SwitchMap$kotlinx$coroutines$CoroutineStart = new int[CoroutineStart.values().length];
    public static final int[] $SwitchMap$kotlinx$coroutines$CoroutineStart$;

    static {
        // Both tables use the same numbering: DEFAULT 1, ATOMIC 2, UNDISPATCHED 3, LAZY 4. Any
        // constant not listed here keeps the array default of 0.
        CoroutineStart start = CoroutineStart.DEFAULT;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[start.ordinal()] = 1;
        CoroutineStart start1 = CoroutineStart.ATOMIC;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[start1.ordinal()] = 2;
        CoroutineStart start2 = CoroutineStart.UNDISPATCHED;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[start2.ordinal()] = 3;
        CoroutineStart start3 = CoroutineStart.LAZY;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[start3.ordinal()] = 4;
        // The second table is allocated only after the first is filled. It gets identical entries
        // from the same four constants.
        $SwitchMap$kotlinx$coroutines$CoroutineStart$ = new int[CoroutineStart.values().length];
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[start.ordinal()] = 1;
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[start1.ordinal()] = 2;
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[start2.ordinal()] = 3;
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[start3.ordinal()] = 4;
    }
}
