package unnamed;

/**
 * Result of an HttpRequest, delivered on the main thread: the response of a 2xx answer, or a code
 * (the HTTP status, or -1 when no answer came) with a message.
 */
public interface HttpCallback<T> {
    void onResponse(HttpRequest request, HttpResponse<T> response);

    void onFailure(HttpRequest request, int code, String msg, Throwable e);
}
