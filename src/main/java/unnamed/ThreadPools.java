/*
 * Creates the SDK's executors: a single-thread scheduler for delayed work, and fixed-size pools
 * for API calls, general tasks and logging, each with its own thread-name prefix. The fixed pools
 * queue waiting tasks in priority order.
 */
package unnamed;

import unnamed.ThreadPoolManager.NamedThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Half the cores plus one, with a floor of 4. For example, 4 cores give 3, which is raised to
     * 4, and 16 cores give 9.
     */
    private static final int defaultPoolSize = cpuCount / 2 + 1 < 4 ? 4 : cpuCount / 2 + 1;
    private static final int apiPoolSize = cpuCount / 2 + 1 < 4 ? 4 : cpuCount / 2 + 1;
    private static final int logPoolSize = cpuCount / 2 + 1 < 4 ? 4 : cpuCount / 2 + 1;

    /**
     * The queue is static, so every executor returned by createDefaultExecutor drains this same
     * queue.
     */
    private static final PriorityBlockingQueue<Runnable> defaultTaskQueue = new PriorityBlockingQueue<>();
    /**
     * The API executor drains this queue; the log executor has a queue of its own.
     */
    private static final PriorityBlockingQueue<Runnable> sharedTaskQueue = new PriorityBlockingQueue<>();

    public static ScheduledExecutorService createDelayExecutor() {
        return Executors.newSingleThreadScheduledExecutor(
                new NamedThreadFactory(1, "dpsdk-delay-thread-"));
    }

    public static ThreadPoolExecutor createApiExecutor() {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past apiPoolSize and extra tasks wait. A PriorityBlockingQueue without a comparator
        // needs queued tasks to be Comparable, or the enqueue throws ClassCastException.
        return new ThreadPoolExecutor(apiPoolSize, apiPoolSize, 5L, TimeUnit.SECONDS,
                sharedTaskQueue,
                new NamedThreadFactory(5, "dpsdk-api-thread-"));
    }

    public static ThreadPoolExecutor createDefaultExecutor() {
        return new ThreadPoolExecutor(defaultPoolSize, defaultPoolSize, 5L, TimeUnit.SECONDS,
                defaultTaskQueue,
                new NamedThreadFactory(5, "dpsdk-default-thread-"));
    }

    public static ThreadPoolExecutor createLogExecutor() {
        // Unlike the other two pools, each call creates a new queue here.
        return new ThreadPoolExecutor(logPoolSize, logPoolSize, 5L, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(),
                new NamedThreadFactory(5, "dpsdk-log-thread-"));
    }

}
