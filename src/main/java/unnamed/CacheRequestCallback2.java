/*
 * A RequestTask variant that reports every outcome to a ResponseCallback through postToMain.
 * writeCache stores the callback, then runs onStart, execute and enqueueCall in that order. An
 * exception from execute goes to onError and stops before enqueueCall. When a cacheEntity is
 * present, a successful reply is reported to onCacheSuccess with the cached data. onFinish follows
 * every success report.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/** @noinspection unused*/
public class CacheRequestCallback2<T> extends RequestTask<T> {

    public CacheRequestCallback2(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void writeCache(final CacheEntity<T> entity, final ResponseCallback<T> responseCallback) {
        this.callback = responseCallback;

        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart(request);
                try {
                    execute();
                } catch (Throwable e) {
                    Response<T> newResponse = Response.error(false, call, null, e);
                    callback.onError(newResponse);
                    return;
                }
                enqueueCall();
            }
        });
    }

    @Override
    public void onSuccess(final Response<T> response) {
        if (cacheEntity != null) {
            // The body is the cached data, not the network body. Only the raw call and raw
            // response come from the reply, and the leading true marks the response as from cache.
            final Response<T> newResponse = Response.success(true, cacheEntity.getData(), response.getRawCall(), response.getRawResponse());
            postToMain(new Runnable() {
                @Override
                public void run() {
                    callback.onCacheSuccess(newResponse);
                    callback.onFinish();
                }
            });
        } else {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(response);
                    callback.onFinish();
                }
            });
        }
    }

    @Override
    public void onCacheSuccess(final Response<T> response) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onCacheSuccess(response);
                callback.onFinish();
            }
        });
    }
}
