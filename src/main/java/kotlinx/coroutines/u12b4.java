/*
 * Static entry points for cancellation helpers. Each method passes its arguments unchanged to a
 * static method on u1428 or u12fb and returns that method's result, so all behaviour lives in
 * those classes.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.coroutines.CoroutineContext;

public final class u12b4 {

    public static final void ओ(u1215<?> $this$cancelFuture, Future<?> future) {
        u1428.ᘴ($this$cancelFuture, future);
    }

	/**
	 * The mask and marker arguments go straight through, and no defaults are applied here.
	 */
	public static void ਞ(CoroutineContext context, CancellationException cause, int mask, Object marker) {
		u12fb.ਞ(context, cause, mask, marker);
	}

    public static final void ඥ(CoroutineContext $this$ensureActive) {

        u12fb.ओ($this$ensureActive);
    }

	public static u1153 න(u4eb parent, int mask, Object marker) {

		return u12fb.න(parent, mask, marker);
	}

    public static final void ᆾ(u4eb $this$cancel) {
        u12fb.ඥ($this$cancel);
    }

    public static final u1153 ᘴ(u4eb $this$orCreateCancellable) {
        return u12fb.ᘴ($this$orCreateCancellable);
    }

    public static final void ₤(CoroutineContext $this$cancel, CancellationException cause) {

        u12fb.₤($this$cancel, cause);
    }
}
