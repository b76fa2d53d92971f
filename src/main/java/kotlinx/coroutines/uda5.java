/*
 * Static facade over coroutine-building calls, with no state of its own. The methods taking a
 * scope and a CoroutineStart forward to u8b9 and return its u4eb or u1ed6 result. The two methods
 * declaring InterruptedException forward to u11be. Every argument is passed through unchanged,
 * including the raw mask and marker values.
 */
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

import unnamed.TwoArgCallback;

public final class uda5 {

	/**
	 * Typed form of ඥ without mask and marker. Any InterruptedException from u11be.ᘴ reaches the
	 * caller.
	 */
	public static final <T> T ओ(CoroutineContext context,
			TwoArgCallback<? super u115e, ? super kotlin.coroutines.u20a4<? super T>, ? extends Object> block)
			throws InterruptedException {

		return u11be.ᘴ(context, block);
	}

	/**
	 * Raw-typed variant with mask and marker that yields u4eb, whereas න takes the same arguments
	 * and yields u1ed6.
	 */
	public static u4eb ਞ(u115e scope, CoroutineContext context, CoroutineStart start,
			TwoArgCallback block, int mask, Object marker) {

		return u8b9.ਞ(scope, context, start, block, mask, marker);
	}

	public static Object ඥ(CoroutineContext context, TwoArgCallback block, int mask, Object marker)
			throws InterruptedException {

		return u11be.න(context, block, mask, marker);
	}

	public static u1ed6 න(u115e scope, CoroutineContext context, CoroutineStart start,
			TwoArgCallback block, int mask, Object marker) {

		return u8b9.න(scope, context, start, block, mask, marker);
	}

    /**
     * Only forward that takes a caller-supplied completion. It returns a plain Object rather than
     * a typed value.
     */
    public static final <T> Object ᆾ(CoroutineContext context, TwoArgCallback<? super u115e, ? super kotlin.coroutines.u20a4<? super T>, ? extends Object> block, kotlin.coroutines.u20a4<? super T> completion) {
        return u8b9.ओ(context, block, completion);
    }

    /**
     * Typed form of න without mask and marker, returning the u1ed6 built by u8b9.ᘴ.
     */
    public static final <T> u1ed6<T> ᘴ(u115e $this$asyncGeneric, CoroutineContext context, CoroutineStart start, TwoArgCallback<? super u115e, ? super kotlin.coroutines.u20a4<? super T>, ? extends Object> block) {

        return u8b9.ᘴ($this$asyncGeneric, context, start, block);
    }

    public static final u4eb ₤(u115e $this$launchGeneric,
                                                      CoroutineContext context,
                                                      CoroutineStart start,
                                                      TwoArgCallback<? super u115e, ? super kotlin.coroutines.u20a4<? super kotlin.u1215>, ? extends Object> block) {


        return u8b9.₤($this$launchGeneric, context, start, block);
    }
}
