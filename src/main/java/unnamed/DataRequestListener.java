package unnamed;

/** A value a page asked for (the countdown's time left), with the request's type. */
public interface DataRequestListener<T> {
    void onRequest(T data, int requestType);
}
