package unnamed;

/**
 * The answer to an HttpRequest: status code and body.
 */
public class HttpResponse<T> {
    public int code;
    public T body;

    public HttpResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }
}
