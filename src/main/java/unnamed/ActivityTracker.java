/*
 * Turns activity lifecycle callbacks into Session records sent to AppLog.receive: a start record
 * on resume and an end record with a duration on pause. Static state links the callbacks. The page
 * saved at pause becomes the next page's referrer. A hash set marks activities created but not yet
 * resumed, and a started count clears the referrer once all started activities have stopped.
 * trackResume repeats the resume step for a given page name and hash.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.apm.applog.AppLog;

import java.util.HashMap;
import java.util.HashSet;

/** @noinspection unused*/
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static int startedActivityCount;
    public static Session currentSession;
    /**
     * An entry is removed by the first resume after creation, or by onActivityDestroyed if no
     * resume came.
     */
    public static final HashSet<Integer> createdActivityHashes;
    public static String lastPageName;
    public static long lastPauseTimestamp;
    public static Session pendingSession;

    static {
        new HashMap<>();
        createdActivityHashes = new HashSet<>(8);
    }

    public static Session createSession(
            String pageName,
            String arg,
            long timestamp,
            String referrer
    ) {
        Session session = new Session();
        if (!TextUtils.isEmpty(arg)) {
            // Page "Main" with arg "tab" becomes "Main:tab"; a null or empty arg keeps the bare
            // name.
            session.pageName = pageName + ":" + arg;
        } else {
            session.pageName = pageName;
        }
        session.setTimestamp(timestamp);
        // Start records carry -1; end records get a positive duration in onActivityPaused.
        session.duration = -1L;
        if (referrer == null) referrer = "";
        session.referrer = referrer;
        AppLog.receive(session);
        return session;
    }

    public static Session getCurrentSession() {
        Session current = currentSession;
        // pendingSession wins when it is set; otherwise currentSession is returned, which is null
        // between a pause and the next resume.
        if (pendingSession != null) {
            current = pendingSession;
        } else if (current == null) {
            return null;
        }
        return current;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdActivityHashes.add(activity.hashCode());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long timestamp = System.currentTimeMillis();

        Session session = createSession(
                activity.getClass().getName(),
                "",
                timestamp,
                lastPageName
        );
        // remove returns true only on the first resume after onActivityCreated, so launchType is 0
        // then and 1 on every later resume.
        boolean firstCreation = !createdActivityHashes.remove(activity.hashCode());
        session.launchType = firstCreation ? 1 : 0;

        currentSession = session;
        if (!activity.isChild()) {
            Window window = activity.getWindow();
            if (window != null && window.getDecorView() != null) {
                window.getDecorView().hashCode();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentSession != null) {
            lastPageName =  currentSession.pageName;
            long now = System.currentTimeMillis();
            lastPauseTimestamp = now;

            Session endSession = (Session) currentSession.clone();
            endSession.setTimestamp(now);
            // A session started at 5000 ms and paused at 7500 ms gets duration 2500; a zero or
            // negative gap is reported as 1000.
            long duration = now - currentSession.startTime;
            if (duration <= 0) {
                duration = 1000L;
            }
            endSession.duration = duration;
            AppLog.receive(endSession);
            currentSession = null;

            if (activity != null) {
                activity.isChild();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The && short-circuits, so the count drops only while lastPageName is set. At zero or
        // below, the next resumed page gets an empty referrer.
        if (lastPageName != null && --startedActivityCount <= 0) {
            lastPageName = null;
            lastPauseTimestamp = 0L;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        createdActivityHashes.remove(activity.hashCode());
    }

    public void trackResume(String pageName, int hashCode) {

        long ts = System.currentTimeMillis();
        Session session = createSession(pageName, "", ts, lastPageName);
        boolean firstCreation = !createdActivityHashes.remove(hashCode);
        session.launchType = firstCreation ? 1 : 0;
        currentSession = session;
    }
}
