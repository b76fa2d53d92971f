/*
 * Starts coroutines by hand, either from a suspend block or from an existing continuation. The
 * first resume goes through the continuation's interceptor with cancellable resumption. Each entry
 * point catches any Throwable thrown while creating or starting the coroutine and reports it as a
 * failure to a continuation, instead of letting it propagate to the caller.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

@OptIn(InternalCoroutinesApi::class)
object CoroutineUtils {
    @JvmStatic
    public fun <T> startCoroutine(block: suspend () -> T, completion: Continuation<T>) {
        try {
            block.createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }
    }


    @JvmStatic
    public fun startUnitCoroutine(
        completion: Continuation<Unit>,
        exceptionCompletion: Continuation<*>
    ) {
        try {
            // Resumes the given continuation itself rather than creating a new coroutine; any
            // failure goes to exceptionCompletion, not back to completion.
            completion.intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            exceptionCompletion.resumeWith(Result.failure(e))
        }
    }

    @JvmStatic
    public fun <R, T> startCoroutineCancellable(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>,
        onCancellation: SingleArgCallback<Throwable, Unit>? = null
    ) {
        try {
            // The optional onCancellation callback is handed to the cancellable resume together
            // with the initial Unit result.
            block.createCoroutineUnintercepted(receiver, completion).intercepted()
                .resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }
    }
}
