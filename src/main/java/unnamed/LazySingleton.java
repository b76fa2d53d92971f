package unnamed;

/**
 * Holds one value made on the first get(); later calls return it whatever arguments they pass.
 */
public abstract class LazySingleton<T> {
    private volatile T instance;

    protected abstract T create(Object... args);

    public final T get(Object... args) {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create(args);
                }
            }
        }
        return instance;
    }
}
