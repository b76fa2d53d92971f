/*
 * Runnable base that posts itself onto a Handler. It runs after a positive delay, or right away
 * when the delay is zero or negative. schedule takes the delay for each call, while scheduleNext
 * reuses the delay given to the constructor.
 */
package unnamed;

import android.os.Handler;

public abstract class DelayedTask implements Runnable {

    private final long delay;
    /**
     * Interval is stored and exposed through getInterval, but neither scheduling method here reads
     * it.
     */
    private final long interval;
    private Handler handler;


    DelayedTask(Handler handler, long delay, long interval) {
        this.handler = handler;
        this.delay = delay;
        this.interval = interval;
    }


    long getInterval() {
        return interval;
    }

    void schedule(long delay) {
        if (delay > 0) {
            handler.postDelayed(this, delay);
        } else {
            handler.post(this);
        }
    }

    void scheduleNext() {
        // Same rule as schedule, using the constructor's delay instead of an argument.
        if (getDelay() > 0) {
            handler.postDelayed(this, getDelay());
        } else {
            handler.post(this);
        }
    }

    long getDelay() {
        return delay;
    }
}
