/*
 * Adapts a one-argument callback to ApiCallbacks.ResultCallback: on success only the data is
 * passed on, and the code and message are dropped; on error the details are only logged.
 */
package unnamed

import android.util.Log

class CallbackObserver<T>(private val onSuccessCallback: SingleArgCallback<T, Unit>) :
    ApiCallbacks.ResultCallback<T> {
    override fun onSuccess(data: T, code: Int, message: String?) {
        onSuccessCallback.invoke(data)
    }

    override fun onError(isError: Boolean, code: Int, error_msg: String?) {
        Log.d("serverError", "createObserver: $isError,$code,$error_msg")
    }


}
