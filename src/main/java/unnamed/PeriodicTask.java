/*
 * Runs a callback on the main scheduler every 500 ms, starting 5 s after construction. After each
 * run it records the uptime, flushes logs and reports a heartbeat.
 */
package unnamed;

import android.os.SystemClock;

public class PeriodicTask {
    private final TimerCallback callback;
    private boolean paused = false;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A paused tick returns before reposting itself, which ends the loop until resume
            // posts it again.
            if (PeriodicTask.this.paused) {
                return;
            }
            PeriodicTask.this.callback.onTick();
            PeriodicTask.lastUptimeMillis = SystemClock.uptimeMillis();
            LogFlusher.flush();
            // Reposting comes before the heartbeat report, so the next tick is already queued when
            // reporting runs.
            MainScheduler.getInstance().postDelayed(this, 500L);
            HeartbeatReporter.report(PeriodicTask.lastUptimeMillis);
        }
    };
    private static long lastUptimeMillis = 0;

    PeriodicTask(TimerCallback cb) {
        this.callback = cb;
        MainScheduler.getInstance().postDelayed(this.tick, 5000L);
    }

    public void resume() {
        // Only a paused task is restarted, so calling resume while running never queues a second
        // tick loop.
        if (!this.paused) {
            return;
        }
        this.paused = false;
        MainScheduler.getInstance().postDelayed(this.tick, 5000L);
    }
}
