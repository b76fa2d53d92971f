/*
 * Holds the URL, headers and parameters of one request, turns them into an okhttp Request when
 * sent, and runs it asynchronously on the manager's shared client. Every outcome is posted through
 * the manager's main handler before the callback sees it: a build error, a network failure, an
 * unreadable body, a non-2xx status or a success. Headers keep the order they were added in; the
 * params map is used as given.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * One request of the content API, built by HttpClientManager.newRequest(). With parameters it is a
 * POST, sent as JSON when the Content-Type header says so and as a form otherwise; without them a
 * GET. The client is HttpClientManager's.
 */
public class HttpRequest {
    /**
     * Media type for JSON bodies, so the encoded text is sent as UTF-8.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private String url;
    /**
     * Insertion-ordered, so headers are set in the order they were added; a repeated name replaces
     * the earlier value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Map<String, String> params;

    /**
     * Package-private, so code outside this package cannot create one directly.
     */
    HttpRequest() {
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public HttpRequest addHeader(String name, String value) {
        // Empty names and null values are ignored rather than stored, so build never meets them.
        if (!TextUtils.isEmpty(name) && value != null) {
            headers.put(name, value);
        }
        return this;
    }

    public HttpRequest setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    private Request build() {
        // Request.Builder.url throws on a null or malformed URL; enqueue catches that and reports
        // it with code -1.
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (params != null) {
            // The lookup is case-sensitive: a header added as content-type leaves the body as a
            // form.
            String contentType = headers.get("Content-Type");
            RequestBody body;
            if (contentType != null && contentType.contains("json")) {
                // new JSONObject(map) writes every entry as a string value; for example, a map
                // holding a=1 is sent as {"a":"1"}.
                body = RequestBody.create(JSON_TYPE, new JSONObject(params).toString());
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Fields with a null key or value are left out of the form.
                    if (param.getKey() != null && param.getValue() != null) {
                        form.add(param.getKey(), param.getValue());
                    }
                }
                body = form.build();
            }
            // Any params map, even an empty one, makes this a POST; only a null map keeps the
            // default GET.
            builder.post(body);
        }
        return builder.build();
    }

    public void enqueue(final HttpCallback<String> callback) {
        final HttpClientManager manager = HttpClientManager.getInstance();
        OkHttpClient client = manager.getClient();
        // If the manager was never initialised, init is called here with an empty list so a client
        // exists.
        if (client == null) {
            manager.init(Collections.emptyList());
            client = manager.getClient();
        }
        final Request request;
        // Build errors do not throw to the caller; they reach the callback later, on the main
        // thread, like every other failure.
        try {
            request = build();
        } catch (Throwable e) {
            manager.getMainHandler().post(() -> {
                if (callback != null) {
                    callback.onFailure(this, -1, String.valueOf(e.getMessage()), e);
                }
            });
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                manager.getMainHandler().post(() -> {
                    if (callback != null) {
                        callback.onFailure(HttpRequest.this, -1, String.valueOf(e.getMessage()), e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body;
                try {
                    // The body has to be read here, on okhttp's worker thread, because it cannot
                    // be read after the response is closed.
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    // A read error is turned into the same -1 failure as a network error by
                    // calling this callback's own onFailure.
                    response.close();
                    onFailure(call, e);
                    return;
                }
                // The body string is already held, so the response is closed before posting to
                // free its connection.
                response.close();
                manager.getMainHandler().post(() -> {
                    if (callback == null) {
                        return;
                    }
                    // Only 2xx counts as success; for example, a 404 reaches onFailure with code
                    // 404 and message "http 404", and its body is dropped.
                    if (code >= 200 && code < 300) {
                        callback.onResponse(HttpRequest.this, new HttpResponse<>(code, body));
                    } else {
                        callback.onFailure(HttpRequest.this, code, "http " + code, null);
                    }
                });
            }
        });
    }
}
