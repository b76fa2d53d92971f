/*
 * Runnable that renames the running thread to a formatted name while execute runs. It restores the
 * previous name afterwards, even when execute throws.
 */
package unnamed;

public abstract class NamedRunnable2 implements Runnable {
    protected final String name;

    public NamedRunnable2(String format, Object... args) {
        this.name = StringFormatter.format(format, args);
    }

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(name);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }

    protected abstract void execute();
}
