/*
 * OkHttp interceptor that routes each request through AdTNCSdk under one app id. filterUrl may
 * rewrite the URL before the call proceeds, and the outcome is then reported as a response for 2xx
 * codes or as an error otherwise. Rewriting and reporting swallow their own failures, so only
 * exceptions from proceed reach the caller, and those are rethrown after being reported. Instances
 * come from create.
 */
package unnamed;

import com.bytedance.sdk.adtnc.AdTNCSdk;
import com.bytedance.sdk.adtnc.sdk.bean.TNCRequest;
import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TncInterceptor implements Interceptor {
    private String appId;

    private TncInterceptor(String appId) {
        this.appId = appId;
    }

    private void reportError(Request request, Throwable throwable) {
        try {
            TNCRequest tncRequest = new TNCRequest(request.url().toString());
            AdTNCSdk.getInstance().onError(this.appId, tncRequest, throwable);
        } catch (Throwable ignore) {

        }
    }

    private void reportResponse(Request request, Response response) {
        try {
            TNCRequest tncRequest = new TNCRequest(request.url().toString());
            TNCResponse tncResponse = new TNCResponse(response.code(), toHeaderMap(response.headers()));
            AdTNCSdk.getInstance().onResponse(this.appId, tncRequest, tncResponse);
        } catch (Throwable ignore) {

        }
    }

    private Request rewriteRequest(Interceptor.Chain chain) {
        try {
            Request request = chain.request();
            HttpUrl httpUrl = request.url();
            String urlStr = httpUrl.url().toString();
            String newUrlStr = AdTNCSdk.getInstance().filterUrl(this.appId, urlStr);
            // A new Request is built only when the filtered URL differs; otherwise the original
            // request object is kept.
            if (!urlStr.equals(newUrlStr)) {
                // newBuilder(String) resolves the string against the current URL and returns null
                // when it cannot parse it; build then throws, and the catch below falls back to
                // the unmodified request.
                HttpUrl newHttpUrl = httpUrl.newBuilder(newUrlStr).build();
                Request.Builder newRequestBuilder = request.newBuilder();
                newRequestBuilder.url(newHttpUrl);
                return newRequestBuilder.build();
            }

            return request;
        } catch (Throwable ignore) {

        }

        return chain.request();
    }

    public static TncInterceptor create() {
        return new TncInterceptor("YOUR_TNC_APP_ID");
    }

    private Map<String, String> toHeaderMap(Headers headers) {
        Map<String, String> headerMap = new HashMap<>();
        if (headers == null || headers.size() <= 0) {
            return headerMap;
        }

        for (int i = 0; i < headers.size(); i++) {
            headerMap.put(headers.name(i), headers.value(i));
        }

        return headerMap;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = this.rewriteRequest(chain);

        try {
            Response response = chain.proceed(request);
            // isSuccessful covers codes 200 to 299; any other code, such as 404, is reported as an
            // error with a bare IOException, yet the response is still returned.
            if (response.isSuccessful()) {
                this.reportResponse(request, response);
            } else {
                this.reportError(request, new IOException());
            }

            return response;
        } catch (Throwable throwable) {
            this.reportError(request, throwable);
            // Rethrowing a Throwable compiles under throws IOException because precise rethrow
            // limits it to what proceed can throw: IOException or unchecked types.
            throw throwable;
        }
    }
}
