package unnamed;

import androidx.annotation.NonNull;

import java.util.Locale;

public class TaskQueueItem {
    private boolean queued = true;
    private long enqueueTime = 0;
    private long startTime = 0;

    @NonNull
    @Override
    public String toString() {
        // Milliseconds between enqueue and start. Before markStarted this prints a negative
        // number.
        return String.format(Locale.getDefault(), "(:IN-QUEUE %d)", startTime - enqueueTime);
    }

    public boolean isQueued() {
        return queued;
    }

    void markStarted() {
        // Only the first call records the time.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Calling again resets enqueueTime and posts the item to the content SDK's event bus again.
     */
    public void enqueue() {
        queued = true;
        enqueueTime = System.currentTimeMillis();
        EventBus.getInstance().post(this);
    }
}
