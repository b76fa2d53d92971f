package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.garrilix.common.app.App;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's router: each path is the @Route path an activity carries, and leads to that activity.
 * build(path).with(extras).navigation() starts it from the application context, as a new task.
 * A path no activity carries starts nothing.
 */
public final class RouterService {

    private static final String TAG = "RouterService";
    private static final RouterService INSTANCE = new RouterService();

    /** @Route path to the activity that carries it. */
    private final Map<String, String> routes = new HashMap<>();

    private RouterService() {
        routes.put("/b_walk_feed/LoginActivity", "com.garrilix.walk.home.activity.LoginActivity");
        routes.put("/b_walk_feed/AtmWithDrawActivity", "com.garrilix.walk.home.activity.AtmWithDrawActivity");
        routes.put("/b_walk_feed/NewWithDrawDataActivity", "com.garrilix.walk.home.activity.NewWithDrawDataActivity");
    }

    public static RouterService getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** One trip along a path: its extras, then navigation(). */
    public final class Postcard {
        private final String path;
        private Bundle extras;

        Postcard(String path) {
            this.path = path;
        }

        public Postcard with(Bundle bundle) {
            extras = bundle;
            return this;
        }

        /** Starts the path's activity; false when no activity carries the path. */
        public boolean navigation() {
            String activity = routes.get(path);
            if (activity == null) {
                Logger2.logError(TAG, "no route for " + path);
                return false;
            }
            Intent intent = new Intent().setClassName(App.instance, activity);
            if (extras != null) {
                intent.putExtras(extras);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
            return true;
        }
    }
}
