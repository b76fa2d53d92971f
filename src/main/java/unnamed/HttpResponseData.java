/*
 * Holds response headers and body by reference, sharing the caller's map and array rather than
 * copying them.
 */
package unnamed;

import java.util.Map;

public class HttpResponseData {

    private Map<String, String> headers;
    private byte[] body;

    public HttpResponseData(int statusCode, Map<String, String> headers, byte[] body) {
        this.headers = headers;
        this.body = body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }
}
