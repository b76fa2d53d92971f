/*
 * Wraps a Runnable and remembers the stack from where the wrapper was created. An Exception thrown
 * by the target is logged with that stack and the given thread name, then swallowed.
 */
package unnamed;

import android.util.Log;

public class StackTracingRunnable implements Runnable {

    public final Runnable target;
    public final String threadName;
    public final String originStack;

    public StackTracingRunnable(Runnable target, String threadName) {
        this.target = target;
        this.threadName = threadName;
        // The stack is captured in the constructor, so it shows the code that submitted the task
        // rather than the thread that runs it.
        this.originStack = Log.getStackTraceString(new RuntimeException("origin stacktrace"));
    }

    @Override
    public void run() {
        try {
            target.run();
        } catch (Exception e) {
            e.printStackTrace();
            String className = "Thread:" + threadName;
            String stack = className + " exception\n" + originStack;
            Log.e("StackTracingRunnable", stack, e);
        }
    }
}
