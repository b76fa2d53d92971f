/*
 * Rescales an activity's display metrics so the application's screen width equals 360 dp, keeping
 * the user's font-size ratio. It also converts dp to px using a context's density. The first adapt
 * call records the original densities and registers a callback that refreshes the scaled density
 * when the font scale changes.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenAdapter {

    private static float baseDensity = 0;
    private static float baseScaledDensity = 0;

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 适配方法
     */
    public static void adapt(Application application, Activity activity) {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        // Zero means not yet recorded, so the originals are captured and the callback is
        // registered only on the first call.
        if (baseDensity == 0) {
            baseDensity = displayMetrics.density;
            baseScaledDensity = displayMetrics.scaledDensity;

            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        DisplayMetrics displayMetrics2 = application.getResources().getDisplayMetrics();
                        // Only the scaled density is refreshed. Its ratio to the unchanged base
                        // density then carries the new font size into later adapt calls.
                        baseScaledDensity = displayMetrics2.scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }

        // Example: a width of 1080 px gives a density of 3.0. With base densities 2.75 and 3.025
        // (font scale 1.1), the scaled density is 3.0 × 1.1 = 3.3, and densityDpi is 480.
        float targetDensity = displayMetrics.widthPixels / 360f;
        float targetScaledDensity = targetDensity * (baseScaledDensity / baseDensity);
        DisplayMetrics displayMetrics1 = activity.getResources().getDisplayMetrics();
        displayMetrics1.density = targetDensity;
        displayMetrics1.scaledDensity = targetScaledDensity;
        displayMetrics1.densityDpi = (int) (targetDensity * 160);
    }

}
