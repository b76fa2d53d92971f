/*
 * Reports whether install has started, from a static flag or a stored preference.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class InstallState {

    /**
     * A null context gives false. A set installStarted flag returns true without touching
     * preferences. Otherwise the stored "_install_started_v2" value is read, defaulting to false.
     */
    public static boolean isInstallStarted(Context context) {
        if (context == null) {
            return false;
        } else if (installStarted) {
            return true;
        } else {
            SharedPreferences prefs = settingsProvider.get(context);
            return prefs.getBoolean("_install_started_v2", false);
        }
    }

    // Lazily opens the install settings preferences for the given context.
    public static LazySingleton<SharedPreferences> settingsProvider = new LazySingleton() {
        @Override
        public Object create(Object[] args) {
            Context context = (Context) args[0];
            return context.getSharedPreferences("ug_install_settings_pref", 0);
        }
    };
    public static boolean installStarted;

}
