/*
 * Request strategy that ignores the cache entity. writeCache saves the caller's callback and posts
 * a runnable that reports the start, runs execute() and enqueues the call. The success and error
 * hooks each post the matching callback followed by onFinish. Because those hooks read the
 * callback that writeCache saves, writeCache must run first.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * <p>描述：忽略缓存实体的请求策略，所有回调都通过 postToMain 分发</p>
 */
public class ThreadedCacheCallback<T> extends RequestTask<T> {

    public ThreadedCacheCallback(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void writeCache(final CacheEntity<T> entity, ResponseCallback<T> responseCallback) {
        // This is stored in the inherited field because onSuccess and onError read it later and do
        // not receive a callback of their own.
        callback = responseCallback;
        postToMain(new Runnable() {
            @Override
            public void run() {
                // onStart runs before execute, so the caller hears of the start even when execute
                // fails.
                callback.onStart(request);
                try {
                    execute();
                } catch (Throwable e) {
                    // A failed execute() is reported through onError with an error response. It
                    // returns before enqueueCall, and onFinish is not called on this path.
                    Response<T> response = Response.error(false, call, null, e);
                    callback.onError(response);
                    return;
                }
                enqueueCall();
            }
        });
    }

    @Override
    public void onSuccess(final Response<T> response) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
                callback.onFinish();
            }
        });
    }

    @Override
    public void onError(final Response<T> response) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
                callback.onFinish();
            }
        });
    }
}
