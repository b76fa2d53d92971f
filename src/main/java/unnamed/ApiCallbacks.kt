package unnamed

/** The callbacks of RequestHelper's calls. */
class ApiCallbacks {
    interface ResultCallback<T> {
        fun onSuccess(data: T, code: Int, message: String?)
        fun onError(isError: Boolean, code: Int, error_msg: String?)
    }
}
