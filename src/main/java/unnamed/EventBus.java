/*
 * Keeps one process-wide list of listeners. post runs dispatch at once on the main thread or
 * queues it there from other threads. dispatch marks the event started, then hands it to each
 * listener in the order they registered.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The content SDK's in-process event bus. Events are delivered to every registered listener on the
 * main thread, at once when posted from it.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    /**
     * Copy-on-write lets listeners register or unregister during dispatch without breaking the
     * loop; such changes take effect only for later events.
     */
    private final List<BusEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(BusEventListener listener) {
        // A null listener and a repeat registration are both ignored, so a listener gets each
        // event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(BusEventListener listener) {
        listeners.remove(listener);
    }

    public void post(final TaskQueueItem event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            // Called from another thread, post returns before any listener has run.
            mainHandler.post(() -> dispatch(event));
        }
    }

    private void dispatch(TaskQueueItem event) {
        // Marked before the first listener runs, so every listener sees the event as started.
        event.markStarted();
        for (BusEventListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
