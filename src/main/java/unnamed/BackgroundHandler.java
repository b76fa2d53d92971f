/*
 * Runs posted tasks on a dedicated HandlerThread, and lets callers post before that thread's
 * looper exists. Until onLooperPrepared creates the Handler, enqueueMessage parks each message
 * with its absolute uptime in pendingQueue. After that, a QueueFlusher posted as the looper's
 * first task moves frontQueue entries to the front of the handler's queue, then resends the
 * pending ones at their original times. removeCallbacks checks both holding queues as well as the
 * live handler. Nothing runs, and the backlog stays parked, until start is called.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BackgroundHandler {

    public BackgroundHandler(String name) {
        // The thread is created here but not started, so posted work waits in pendingQueue until
        // start().
        this.thread = new LooperThread(name);
    }

    class LooperThread extends HandlerThread {

        LooperThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            // Setting the handler under the lock pairs with the locked re-check in enqueueMessage:
            // a message is either parked before this point, and so seen by the flusher posted
            // next, or sent straight to the new handler.
            synchronized (lock) {
                handler = new Handler();
            }
            // Posting the flusher, rather than calling it, makes it run on this looper as the
            // first task once loop() begins.
            handler.post(new QueueFlusher());
            // Keep the looper alive even if a posted task throws.
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable e) {
                }
            }
        }
    }

    class QueueFlusher implements Runnable {

        @Override
        public void run() {
            flushFrontMessages();
            flushPendingMessages();
        }

        /**
         * Each entry jumps to the front, so entries come out reversed: A polled before B leaves B
         * ahead of A.
         */
        void flushFrontMessages() {
            while (!frontQueue.isEmpty()) {
                if (handler != null)
                    handler.sendMessageAtFrontOfQueue(frontQueue.poll());
            }
        }

        void flushPendingMessages() {
            while (!pendingQueue.isEmpty()) {
                // Entries keep the absolute time computed when they were enqueued, so a 500 ms
                // delay posted 200 ms before the looper started fires about 300 ms after it
                // starts.
                PendingMessage msg = pendingQueue.poll();
                if (handler != null)
                    handler.sendMessageAtTime(msg.message, msg.time);
            }
        }
    }

    /**
     * Pairs a message with the absolute uptimeMillis at which it is due.
     */
    static class PendingMessage {
        Message message;
        long time;

        PendingMessage(Message m, long t) {
            message = m;
            time = t;
        }
    }

    private final Queue<PendingMessage> pendingQueue = new ConcurrentLinkedQueue<>();
    private final Queue<Message> frontQueue = new ConcurrentLinkedQueue<>();
    private final Object lock = new Object();
    private volatile Handler handler;
    private final HandlerThread thread;

    private Message obtainMessage(Runnable runnable) {
        return Message.obtain(handler, runnable);
    }

    public final boolean postDelayed(Runnable runnable, long delay) {
        return sendMessageDelayed(obtainMessage(runnable), delay);
    }

    public final boolean post(Runnable runnable) {
        return sendMessageDelayed(obtainMessage(runnable), 0);
    }

    /**
     * Negative delays are clamped, so the due time is never before now; for example, delay -50 at
     * uptime 1000 gives 1000.
     */
    public final boolean sendMessageDelayed(Message msg, long delay) {
        if (delay < 0) {
            delay = 0;
        }
        return enqueueMessage(msg, SystemClock.uptimeMillis() + delay);
    }

    /**
     * The unlocked read of the volatile handler serves the usual case. The locked re-check covers
     * the looper thread setting the handler between that read and the queue add. A parked message
     * reports true even though no handler has taken it yet.
     */
    public final boolean enqueueMessage(Message msg, long uptimeMillis) {
        if (handler != null) {
            return handler.sendMessageAtTime(msg, uptimeMillis);
        } else {
            synchronized (lock) {
                if (handler != null) {
                    return handler.sendMessageAtTime(msg, uptimeMillis);
                } else {
                    pendingQueue.add(new PendingMessage(msg, uptimeMillis));
                    return true;
                }
            }
        }
    }

    /**
     * Matches a parked entry whose message callback equals the key; a null key matches a null
     * entry, message or callback.
     */
    static final com.bytedance.framwork.core.de.ha.uda5.u1634<PendingMessage, Runnable> pendingMatcher = new com.bytedance.framwork.core.de.ha.uda5.u1634<PendingMessage, Runnable>() {
        @Override
        public boolean ᘴ(PendingMessage input, Runnable key) {
            if (key == null) {
                return input == null || input.message == null || input.message.getCallback() == null;
            } else {
                return input != null && input.message != null && key.equals(input.message.getCallback());
            }
        }
    };
    /**
     * The same rule as pendingMatcher, applied to bare messages.
     */
    static final com.bytedance.framwork.core.de.ha.uda5.u1634<Message, Runnable> frontMatcher = new com.bytedance.framwork.core.de.ha.uda5.u1634<Message, Runnable>() {
        @Override
        public boolean ᘴ(Message input, Runnable key) {
            if (key == null) {
                return input == null || input.getCallback() == null;
            } else {
                return input != null && key.equals(input.getCallback());
            }
        }
    };

    public final void removeCallbacks(Runnable runnable) {
        // The holding queues are looked at only while either one has entries; the handler call
        // covers messages already handed over.
        if (!pendingQueue.isEmpty() || !frontQueue.isEmpty()) {
            com.bytedance.framwork.core.de.ha.uda5.ᘴ(pendingQueue, runnable, pendingMatcher);
            com.bytedance.framwork.core.de.ha.uda5.ᘴ(frontQueue, runnable, frontMatcher);
        }
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    /**
     * Starting the thread leads to onLooperPrepared, which creates the handler and drains the
     * backlog.
     */
    public void start() {
        thread.start();
    }
}
