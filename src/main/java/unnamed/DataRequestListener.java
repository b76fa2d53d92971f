package unnamed;

/** Hears a request a view or dialog makes of its host: its data and what kind of request it is. */
public interface DataRequestListener<T> {
    void onRequest(T data, int requestType);
}
