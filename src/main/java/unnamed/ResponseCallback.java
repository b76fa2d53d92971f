/*
 * Callback set for an OkGo request, adding start, finish, upload and download progress, success,
 * error and cache-hit hooks to the parsing contract it inherits from ResponseParser.
 */
package unnamed;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface ResponseCallback<T> extends ResponseParser<T> {

    void onStart(Request<T, ? extends Request> request);

    void onFinish();

    void onUploadProgress(Progress progress);

    void onDownloadProgress(Progress progress);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onCacheSuccess(Response<T> response);
}
