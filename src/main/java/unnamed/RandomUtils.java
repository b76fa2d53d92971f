/*
 * Returns pseudo-random integers from Math.random and logs each one at error level, with fixed
 * fallback values if anything throws.
 */
package unnamed;

import android.util.Log;

public class RandomUtils {
    public static int randomUpTo99() {
        try {
            double d = Math.random() * 99 + 1;
            // Math.random() lies in [0, 1), so d lies in [1, 100) and truncation gives 1 to 99;
            // e.g. 0.5 * 99 + 1 = 50.5 becomes 50. The 999 variant likewise gives 1 to 999.
            int num = (int) d;
            Log.e("RandomUtils","random num = " + num);
            return num;
        }catch (Exception e)
        {
            return 11;
        }
    }

    public static int randomUpTo999() {
        try {
            double d = Math.random() * 999 + 1;
            int num = (int) d;
            Log.e("RandomUtils","random num = " + num);
            return num;
        }catch (Exception e)
        {
            return 123;
        }
    }
}
