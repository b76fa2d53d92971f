/*
 * Runs every submitted job on one shared fixed pool of two threads; a third job waits until a
 * thread frees up.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the content SDK's background jobs on a small pool.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService pool = Executors.newFixedThreadPool(2);

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void submit(Job job) {
        // Null jobs are dropped silently instead of reaching execute.
        if (job != null) {
            pool.execute(job);
        }
    }
}
