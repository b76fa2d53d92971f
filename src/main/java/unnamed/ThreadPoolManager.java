/*
 * Lazily builds one shared ThreadPoolExecutor sized from the processor count and returns it from a
 * synchronized getter. Its threads come from NamedThreadFactory, which gives each thread a name
 * carrying the pool number, the thread's count within that pool and its count across all
 * factories.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    /**
     * Read once at class load. With 4 processors the core size is 5 and the maximum is 9.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    // 核心线程数量
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    // 最大线程数量
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    private static ExecutorService executor;

    private static ExecutorService createExecutor() {
        // Threads above the core count end after 1 idle second. A rejected task makes
        // DiscardOldestPolicy drop the task at the head of the queue and retry the new one.
        return new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                1, TimeUnit.SECONDS,
                workQueue,
                new NamedThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * Synchronization makes the null check and the creation atomic, so two first callers can't
     * each build a pool.
     */
    public synchronized static ExecutorService getExecutor() {
        if (executor == null)
            executor = createExecutor();
        return executor;
    }

    static class NamedThreadFactory implements ThreadFactory {

        /**
         * POOL_NUMBER counts factories and TOTAL_NUMBER counts threads across all of them, while
         * threadNumber counts only this factory's threads. The first thread is named
         * "pool-1-thread-1-threadTotal-1".
         */
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private static final AtomicInteger TOTAL_NUMBER = new AtomicInteger(1);
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final String namePrefix;
        private final int priority;

        NamedThreadFactory() {
            this(Thread.NORM_PRIORITY, "pool-" +
                    POOL_NUMBER.getAndIncrement() +
                    "-thread-");
        }

        NamedThreadFactory(int priority, String namePrefix) {
            // Threads join the security manager's group when one is installed, otherwise the group
            // of the thread that builds the factory.
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            this.namePrefix = namePrefix;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 tells Thread to ignore the parameter and use its default.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement() + "-threadTotal-" + TOTAL_NUMBER.getAndIncrement(),
                    0);
            // Threads copy daemon status and priority from their creator, so both are reset to
            // non-daemon and the factory's priority (normal unless one is given).
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != priority)
                t.setPriority(priority);
            return t;
        }
    }

}
