/*
 * Runs a repeating task on its own background thread that, every 5 seconds, passes the current
 * time in milliseconds to each registered TimeListener. The single instance is created lazily
 * through a holder class, and adding a listener restarts the 5-second countdown. Because the
 * listener set is copy-on-write, a listener added while the task iterates does not disturb that
 * pass.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public class LogSendManager {
    private static long intervalMs = 5 * 1000L;

    private BackgroundHandler handler;
    private volatile boolean running = true;
    CopyOnWriteArraySet<TimeListener> listeners = new CopyOnWriteArraySet<>();

    private LogSendManager() {
        handler = new BackgroundHandler("LogSendManager-Thread");
        handler.start();
    }

    private static final class InstanceHolder {
        static final LogSendManager INSTANCE = new LogSendManager();
    }

    public static LogSendManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addListener(TimeListener listener) {
        try {
            if (listener != null) {
                listeners.add(listener);
                if (running) {
                    // 先取消，保证只有一个定时在工作
                    handler.removeCallbacks(this.sendTask);
                    handler.postDelayed(this.sendTask, intervalMs);
                }
            }
        } catch (Throwable e) {
        }
    }


    private final Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            try {
                for (TimeListener listener : listeners) {
                    listener.onTimeEvent(System.currentTimeMillis());
                }

                if (running) {
                    handler.postDelayed(this, intervalMs);
                }
            } catch (OutOfMemoryError ignored) {
            }
        }
    };

}
