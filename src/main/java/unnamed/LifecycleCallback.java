package unnamed;

/** The result of a page's request: the data and its load type, or a message and the load type. */
public interface LifecycleCallback<T> {
    void onSuccess(T data, int type);

    void onError(String msg, int type);
}
