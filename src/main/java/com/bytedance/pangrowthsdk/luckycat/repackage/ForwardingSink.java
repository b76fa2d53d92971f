/*
 * Sink decorator that passes every write, flush and close straight to a wrapped sink. Subclasses
 * override single methods to intercept them.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import java.io.IOException;

public abstract class ForwardingSink implements Sink {
    private final Sink delegate;

    /**
     * A null delegate is rejected here, and the final field is only set when non-null, so
     * forwarded calls never hit a null reference.
     */
    public ForwardingSink(Sink sink) {
        if (sink != null) {
            this.delegate = sink;
            return;
        }
        throw new IllegalArgumentException("delegate == null");
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public void flush() throws IOException {
        this.delegate.flush();
    }

    public String toString() {
        return getClass().getSimpleName() + "(" + this.delegate.toString() + ")";
    }

    @Override
    public void write2(Buffer source, long byteCount) {
        this.delegate.write2(source, byteCount);
    }
}
