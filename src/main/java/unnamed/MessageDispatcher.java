/*
 * Delivers MessagePayload objects to a single listener on the main thread. post() sends the
 * payload with what 111 through a uab2 handler bound to the main looper. The handler then calls
 * a(), which forwards the payload to the listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.utils.uab2;

public final class MessageDispatcher implements uab2.u1634 {

    private static final int MSG_ID = 111;

    private final uab2 handler;
    private MessageListener listener;

    private MessageDispatcher() {
        handler = new uab2(Looper.getMainLooper(), this);
    }

    public static MessageDispatcher create() {
        return new MessageDispatcher();
    }

    @Override
    public void a(Message msg) {
        // The listener is read once into a local. If none is set when the message arrives, the
        // payload is dropped and not delivered later.
        MessageListener listener = this.listener;
        if (listener == null) {
            return;
        }
        if (msg.what == MSG_ID) {
            Object o = msg.obj;
            // Messages with the right id but an object that is not a MessagePayload are ignored.
            if (o instanceof MessagePayload) {
                listener.onMessage((MessagePayload) o);
            }
        }
    }

    public void post(MessagePayload payload) {
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(MSG_ID, payload));
    }

    public void setListener(@NonNull MessageListener listener) {
        this.listener = listener;
    }

    public interface MessageListener {

        void onMessage(MessagePayload payload);
    }
}
