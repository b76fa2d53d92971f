/*
 * Calls notifyListener with false from a main-thread timer and with true when the app returns to
 * the foreground. The timer fires 3 hours plus 1 second after it is scheduled. Activity lifecycle
 * callbacks count started activities to detect the switch from background to foreground.
 * scheduleTimer clears pending messages before posting, so at most one timer message is pending.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

public class TimerStrategy extends TncRequestBase {

    private static final long INTERVAL_THREE_HOURS = 3 * 60 * 60 * 1000L;

    private int activityCount = 0;
    private boolean showBackground = false;
    /**
     * Set once at construction; onTimerFired measures the 3-hour gap from this value.
     */
    private long lastFetchTime = System.currentTimeMillis();

    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            AdTncLog.logValues3("TimerStrategy", "timerHandler", "strategy trigger timer false");
            onTimerFired();
        }
    };

    public TimerStrategy(ITNCDepend iTNCDepend) {
        super(iTNCDepend);
        registerLifecycle();
        scheduleTimer();
    }

    private void onTimerFired() {
        long now = System.currentTimeMillis();
        // The message is posted 1 second past 3 hours, so a firing timed from construction passes
        // this check. Otherwise nothing is rescheduled.
        if (now - lastFetchTime >= INTERVAL_THREE_HOURS) {
            notifyListener(false);
            scheduleTimer();
        }
    }

    private void onAppReenter() {
        AdTncLog.logValues3("TimerStrategy", "appReenter", "strategy trigger focus true");
        cancelTimer();
        notifyListener(true);
        scheduleTimer();
    }

    private void scheduleTimer() {
        cancelTimer();
        // The delay is 10,801,000 ms: 3 × 60 × 60 × 1000 = 10,800,000, plus 1,000.
        timerHandler.sendEmptyMessageDelayed(1, INTERVAL_THREE_HOURS + 1000);
    }

    private void registerLifecycle() {
        // Registering on the Application means the callbacks cover every activity in the process.
        Application application = (Application)mDepend.getContext().getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // When activity A opens B, B starts (count 2) before A stops (count 1), so
                // navigation inside the app keeps the count above zero.
                activityCount++;
                if (showBackground) {
                    onAppReenter();
                    showBackground = false;
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activityCount--;
                // Reaching zero marks the app as backgrounded. The next onActivityStarted then
                // calls onAppReenter once and clears the flag.
                showBackground = activityCount == 0;
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    private void cancelTimer() {
        // A null token removes every pending message and callback on this handler.
        timerHandler.removeCallbacksAndMessages(null);
    }
}
