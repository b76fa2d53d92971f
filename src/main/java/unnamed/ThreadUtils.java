/*
 * Runs work either on a shared fixed-size thread pool or on the Android main thread, through one
 * Handler bound to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private static final int CORE_POOL_SIZE = Math.max(CPU_COUNT, 5);

    /**
     * The core and maximum sizes are both max(CPU count, 5), with a queue of 128 tasks; once the
     * queue is full, the executor's default policy rejects further submissions.
     */
    private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, 30,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128));

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The background task only posts the runnable, so the runnable itself runs on the main thread
     * after a hop through the pool.
     */
    public static void runInBackgroundThenMain(final Runnable runnable) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mainHandler != null) {
                    mainHandler.post(runnable);
                }
            }
        });
    }

    public static void execute2(Runnable runnable) {
        if (threadPool != null) {
            threadPool.execute(runnable);
        }
    }

    public static <T> Future<T> submit2(Callable<T> callable) {
        return threadPool.submit(callable);
    }

    /**
     * Runs the runnable immediately when called on the main thread; otherwise it is queued and
     * runs later, so callers cannot rely on it having finished.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            if (mainHandler != null) {
                mainHandler.post(runnable);
            }
        }
    }
}
