package unnamed

import com.garrilix.common.bean.RequestFailModel

/** A RequestHelper callback made of two functions: the data, or what went wrong. */
class CallbackPair<T>(
    private val onSuccess: (T?) -> Unit,
    private val onError: (RequestFailModel) -> Unit = {}
) : ApiCallbacks.ResultCallback<T> {
    override fun onSuccess(data: T, code: Int, message: String?) = onSuccess.invoke(data)

    override fun onError(isError: Boolean, code: Int, error_msg: String?) =
        onError.invoke(RequestFailModel(isError, code, error_msg ?: ""))
}
