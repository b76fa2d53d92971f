/*
 * Base for an asynchronous HTTP request with a response cache around it. execute() is the one-shot
 * step that creates the call from the request, and enqueueCall() must follow it, because it
 * enqueues whatever call the field holds. The enqueued callback retries socket timeouts with a
 * fresh call, treats 404 and 5xx as errors and lets a subclass consume the response through
 * shouldIntercept. Otherwise it converts the body, stores it in CacheManager and reports it
 * through onResult or onError. getCache fills in default cache settings on the request and returns
 * a stored entry only when it is usable.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * 处理Cache
 *
 * @param <T>
 */
public abstract class RequestTask<T> implements CacheHandler<T> {
    protected ResponseCallback<T> callback;
    protected Request<T, ? extends Request> request;
    protected Call call;
    protected CacheEntity<T> cacheEntity;
    /**
     * Volatile because cancellation and the retry count are read on the network callback thread.
     */
    protected volatile boolean canceled;
    protected volatile int retryCount = 0;
    protected boolean executed;

    public RequestTask(Request<T, ? extends Request> request) {
        this.request = request;
    }

    protected void enqueueCall() {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Only a SocketTimeoutException is retried, up to request.getRetryCount() extra
                // attempts; a count of 2 allows three tries before the timeout reaches onError.
                if (e instanceof SocketTimeoutException && retryCount < request.getRetryCount()) {

                    retryCount++;

                    // A fresh call is needed because an OkHttp Call can run only once. If cancel
                    // came in meanwhile, the new call is canceled instead of enqueued, and no
                    // error is reported.
                    RequestTask.this.call = request.getRawCall();
                    if (canceled) {
                        RequestTask.this.call.cancel();
                    } else {
                        RequestTask.this.call.enqueue(this);
                    }

                } else {
                    // A canceled call ends silently, without onError.
                    if (!call.isCanceled()) {
                        com.lzy.okgo.model.u1634<T> error = com.lzy.okgo.model.u1634.₤(false, call, null, e);
                        onError(error);
                    }
                }
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // 响应服务器成功，如返回 404（找不到），500（内部错误）等等不一定是成功，对于网络的请求成功都会回到这里
                int code = response.code();
                // Only 404 and codes from 500 up are errors here; others, such as 401 or 302,
                // still go on to conversion.
                if (code == 404 || code >= 500) {
                    com.lzy.okgo.model.u1634<T> error = com.lzy.okgo.model.u1634.₤(false, call, response,
                            HttpException.NET_ERROR());
                    onError(error);
                    return;
                }
                // A subclass returning true takes over the response, and neither onResult nor
                // onError is called from here.
                boolean isInterceptor = shouldIntercept(call, response);
                if (isInterceptor) {
                    return;
                }
                try {
                    // Conversion, caching and onResult share this try, so an exception from any of
                    // them, onResult included, is reported through onError.
                    T body = request.getConverter().ඥ(response);
                    saveCache(response.headers(), body);
                    com.lzy.okgo.model.u1634<T> success = com.lzy.okgo.model.u1634.€(false, body, call, response);
                    onResult(success);
                } catch (Throwable throwable) {
                    com.lzy.okgo.model.u1634<T> error = com.lzy.okgo.model.u1634.₤(false, call, response, throwable);
                    onError(error);
                }
            }
        });
    }

    protected void postToMain(Runnable runnable) {
        com.lzy.okgo.u1634.ᆾ().ඥ().post(runnable);
    }

    private void saveCache(Headers headerFields, T data) {
        // Nothing is stored for NO_CACHE or for Bitmap bodies.
        if (request.getCacheMode() == CacheMode.NO_CACHE) return;
        if (data instanceof Bitmap) return;
        CacheEntity<T> cache = CacheHelper.buildEntity(headerFields, data, request.getCacheMode(), request.getCacheKey());
        // A null entry from buildEntity removes any older entry under this key instead of keeping
        // it.
        if (cache == null) {
            CacheManager.getInstance().remove(request.getCacheKey());
        } else {
            CacheManager.getInstance().put(request.getCacheKey(), cache);
        }
    }
    public boolean shouldIntercept(Call call, Response response) {
        return false;
    }


    @Override
    public CacheEntity<T> getCache() {
        // A missing key or mode is written back into the request: the key is built from the base
        // URL and URL params, and the mode becomes NO_CACHE, so later steps see the same values.
        if (request.getCacheKey() == null) {
            request.cacheKey(UrlUtils.buildKey(request.getBaseUrl(), request.getParams().urlParamsMap));
        }
        if (request.getCacheMode() == null) {
            request.cacheMode(CacheMode.NO_CACHE);
        }
        CacheMode cacheMode = request.getCacheMode();
        if (cacheMode != CacheMode.NO_CACHE) {
            //noinspection unchecked
            cacheEntity = (CacheEntity<T>) CacheManager.getInstance().get(request.getCacheKey());
            //noinspection unchecked
            CacheHelper.prepareCache(request, cacheEntity, cacheMode);
            if (cacheEntity != null) {
                boolean isExpire = cacheEntity.checkExpire(cacheMode, request.getCacheTime(), System.currentTimeMillis());
                if (isExpire) {
                    cacheEntity.setExpire(true);
                }
            }
        }
        CacheEntity<T> local = cacheEntity;
        // An entry counts only when it is unexpired and has both data and response headers;
        // otherwise the field is cleared and null is returned.
        if (local != null && !local.isExpire() && local.getData() != null && local.getResponseHeaders() != null) {
            return local;
        }
        return (cacheEntity = null);
    }

    /**
     * Synchronized so that concurrent callers cannot both pass the executed check; a second call
     * throws. If cancel came first, the new call is canceled at once but still returned.
     */
    public synchronized Call execute() throws Throwable {
        if (executed) {
            throw HttpException.COMMON("Already executed!");
        } else {
            executed = true;
        }
        call = request.getRawCall();
        if (canceled) {
            call.cancel();
        }
        return call;
    }
}
