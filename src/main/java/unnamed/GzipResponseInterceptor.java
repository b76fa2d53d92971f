package unnamed;

import android.text.TextUtils;

import com.zzxy.httplibrary.HttpUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp interceptor that asks for gzip and, for successful responses marked gzip, swaps the body
 * for its decompressed UTF-8 text and drops the Content-Encoding header.
 */
public class GzipResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Setting this header explicitly stops OkHttp from decompressing transparently, so a gzip
        // body arrives compressed and is handled below.
        builder.header("Accept-Encoding", "gzip");
        Request gzipRequest = builder.build();

        Response response = chain.proceed(gzipRequest);

        if (HttpUtil.isSuccessful(response)) {
            if (response.body() != null && "gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                byte[] bytes = response.body().bytes();
                String result = GzipUtil.decompress(bytes, "UTF-8");
                if (!TextUtils.isEmpty(result)) {
                    response = response.newBuilder().body(ResponseBody.create(response.body().contentType(), result))
                            .removeHeader("Content-Encoding").build();
                } else {
                    // The body can be read only once, so when decompression yields empty text the
                    // raw bytes are rewrapped and Content-Encoding stays.
                    response = response.newBuilder().body(ResponseBody.create(response.body().contentType(), bytes)).build();
                }
            }
        }

        return response;
    }
}
