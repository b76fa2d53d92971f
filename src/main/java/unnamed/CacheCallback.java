/*
 * A RequestTask that hands over cached data before the network result. writeCache stores the
 * callback, then on the main thread starts the request, delivers any cached value and enqueues the
 * call. onSuccess and onFailure later post the outcome to the main thread, each followed by
 * onFinish.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class CacheCallback<T> extends RequestTask<T> {

    public CacheCallback(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void writeCache(final CacheEntity<T> cacheEntity, ResponseCallback<T> callback) {
        // The field must be set here before onSuccess or onFailure run, because both read it.
        this.callback = callback;
        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart(request);
                try {
                    execute();
                } catch (final Throwable e) {
                    // If execute throws, the error is reported and onFinish is called at once, so
                    // neither cached data nor the network call follows.
                    Response<T> result = Response.error(false, call, null, e);
                    callback.onError(result);
                    callback.onFinish();
                    return;
                }
                // A null cache entry skips the cache step and goes straight to the network call.
                if (cacheEntity != null) {
                    Response<T> result = Response.success(true, cacheEntity.getData(), call, null);
                    callback.onCacheSuccess(result);
                }
                enqueueCall();
            }
        });
    }

    @Override
    public void onSuccess(final Response<T> result) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
                callback.onFinish();
            }
        });
    }

    @Override
    public void onFailure(final Response<T> result) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(result);
                callback.onFinish();
            }
        });
    }
}
