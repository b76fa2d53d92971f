/*
 * Process-wide static flag that markInitialized sets to true and never clears.
 */
package unnamed;

public class InitOnce {

    private static boolean sInitialized = false;

    public static void markInitialized() {
        if (sInitialized) {
            return;
        }
        sInitialized = true;
    }
}
