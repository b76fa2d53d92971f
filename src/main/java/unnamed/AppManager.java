/*
 * Process-wide singleton built lazily with double-checked locking on the volatile instance. The
 * first getInstance creates the TimerCallback store from its context and starts an AppTimer(0),
 * which is kept in a static field; later calls ignore their context.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class AppManager {
    private final TimerCallback store;
    private static volatile AppManager instance;
    private static AppTimer timer;

    private AppManager(@NonNull Context context) {
        store = new TimerCallback(context);
        timer = new AppTimer(0);
        timer.start();
    }

    public static AppManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until getInstance has built the singleton.
     */
    public static AppTimer getTimer() {
        return timer;
    }

    public void clear() {
        store.clear();
    }

    public TimerCallback getStore() {
        return store;
    }
}
