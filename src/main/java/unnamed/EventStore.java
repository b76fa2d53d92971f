/*
 * Process-wide queue of typed byte payloads, drained by a background EventWriter that shares the
 * list and the closed flag. enqueueEvent accepts a payload only if its type has a registered
 * handler, then appends it and wakes the writer. Once closed is set, registration and enqueueing
 * become no-ops.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** @noinspection unused*/
public final class EventStore {
    private static EventStore instance;
    private final Context appContext;
    private final EventWriter writer;
    private final LinkedList<ByteChunk> pendingEvents;
    private final Map<String, EventHandler> handlers;
    private final AtomicBoolean closed = new AtomicBoolean(false);

    private EventStore(Context ctx) {
        // Only the application context is kept, and getInstance uses only the first caller's
        // context.
        this.appContext = ctx.getApplicationContext();
        this.pendingEvents = new LinkedList<>();
        this.handlers = new ConcurrentHashMap<>();
        this.writer = new EventWriter(appContext, this, pendingEvents, closed);
        this.writer.start();
    }

    public static EventStore getInstance(Context ctx) {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore(ctx);
                }
            }
        }
        return instance;
    }

    boolean isClosed() {
        return closed.get();
    }

    public void registerHandler(String type, EventHandler handler) {
        if (isClosed() || handler == null) return;
        // A later handler for the same type replaces the earlier one; a null type throws, because
        // ConcurrentHashMap rejects null keys.
        handlers.put(type, handler);
    }

    boolean enqueueEvent(String eventType, byte[] payload) {
        if (isClosed() || payload == null || payload.length == 0) return false;

        EventHandler handler = getHandler(eventType);
        if (handler == null) return false;

        synchronized (pendingEvents) {
            // Checked again under the lock, since closed may have been set after the first check.
            if (closed.get()) return false;
            // cap the backlog at 2000 entries
            if (pendingEvents.size() >= 2000) {
                pendingEvents.poll(); // drop oldest
            }
            // LinkedList.add always returns true, so true means the chunk was queued, possibly
            // after the oldest was dropped.
            boolean added = pendingEvents.add(new ByteChunk(eventType, payload));
            writer.wake();
            return added;
        }
    }

    static void logEvent(String s, String name) {
    }

    Map<String, EventHandler> getHandlers() {
        return handlers;
    }

    EventHandler getHandler(String eventType) {
        return handlers.get(eventType);
    }

    static void logError(String s) {

    }
}
