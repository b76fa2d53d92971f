package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message

/** A Handler on [looper] that hands every message it dispatches, posted runnables included, to [onMessage]. */
class CallbackHandler(looper: Looper, private val onMessage: (Message) -> Unit) : Handler(looper) {
    override fun dispatchMessage(msg: Message) = onMessage(msg)
}
