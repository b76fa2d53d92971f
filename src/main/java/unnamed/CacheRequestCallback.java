/*
 * Request task that posts every result callback to the main thread and pairs each success, error
 * or cached result with onFinish. writeCache stores the response callback, then on the main thread
 * calls onStart and execute(). It enqueues the call only if execute() did not throw. A 304
 * response is intercepted and answered from cacheEntity when one exists.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.exception.CacheException;
import com.lzy.okgo.model.u1634;
import com.lzy.okgo.request.base.Request;

import okhttp3.Call;
import okhttp3.Response;

public class CacheRequestCallback<T> extends RequestTask<T> {

    public CacheRequestCallback(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void writeCache(final CacheEntity<T> tCacheEntity, final ResponseCallback<T> cb) {
        // The callback field is set before posting because the runnable and every later result
        // method read the field, not the parameter.
        callback = cb;
        postToMain(new Runnable() {
            @Override public void run() {
                callback.onStart(request);
                try {
                    execute();
                } catch (Throwable e) {
                    // This error result is built without a response. After onError the runnable
                    // returns without calling enqueueCall or onFinish.
                    u1634<T> errorResult = u1634.₤(false, call, null, e);
                    callback.onError(errorResult);
                    return;
                }
                enqueueCall();
            }
        });
    }

    /**
     * Returning true tells the caller the response is already handled. For example, a 304 with no
     * cacheEntity posts onError with a NON_AND_304 exception keyed by the request's cache key,
     * then onFinish. Any other status code returns false and is left to normal processing.
     */
    @Override public boolean shouldIntercept(Call call, Response response) {
        if (response.code() == 304) {
            //304：有缓存则回调缓存结果，否则回调错误
            if (cacheEntity == null) {
                final u1634<T> errorResult = u1634.₤(true, call, response, CacheException.NON_AND_304(request.getCacheKey()));
                postToMain(new Runnable() {
                    @Override public void run() {
                        callback.onError(errorResult);
                        callback.onFinish();
                    }
                });
            } else {
                final u1634<T> cacheResult = u1634.€(true, cacheEntity.getData(), call, response);
                postToMain(new Runnable() {
                    @Override public void run() {
                        callback.onCacheSuccess(cacheResult);
                        callback.onFinish();
                    }
                });
            }

            return true;
        }
        return false;
    }

    @Override public void onSuccess(final u1634<T> success) {
        postToMain(new Runnable() {
            @Override public void run() {
                callback.onSuccess(success);
                callback.onFinish();
            }
        });
    }

    @Override public void onError(final u1634<T> error) {
        postToMain(new Runnable() {
            @Override public void run() {
                callback.onError(error);
                callback.onFinish();
            }
        });
    }
}
