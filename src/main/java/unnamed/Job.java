package unnamed;

/**
 * One background job for TaskExecutor.
 */
public abstract class Job implements Runnable {
}
