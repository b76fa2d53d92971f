/*
 * Declares the operations of one HTTP exchange: writing request headers, creating a request body
 * sink for a given length, and flushing or finishing the request. It also covers reading response
 * headers with an expect-continue flag, opening the response body, and cancelling.
 */
package unnamed;

import java.io.IOException;

import com.bytedance.sdk.dp.proguard.stream.HttpSink;
import com.bytedance.sdk.dp.proguard.http.ConnectionRecord;
import com.bytedance.sdk.dp.proguard.http.HttpRequest;
import com.bytedance.sdk.dp.proguard.http.HttpResponseBody;

public interface HttpStream {

    HttpSink createRequestBody(HttpRequest request, long contentLength);

    void writeRequestHeaders(HttpRequest httpRequestImp) throws IOException;

    void finishRequest() throws IOException;

    void flushRequest() throws IOException;

    ConnectionRecord.RecordKey readResponseHeaders(boolean expectContinue) throws IOException;

    HttpResponseBody openResponseBody(ConnectionRecord httpResponseImp) throws IOException;

    void cancel();
}
