/*
 * Buffering sink that collects writes in an in-memory Buffer and forwards bytes to a downstream
 * sink. After each write only complete segments are pushed on, so a partial tail stays buffered
 * until flush or close. Once closed, every write and flush throws IllegalStateException, while a
 * second close does nothing.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

final class RealBufferedSink implements BufferedSink {
    /**
     * Set by close and never cleared.
     */
    boolean closed;
    public final Buffer buffer = new Buffer();
    public final Sink sink;

    RealBufferedSink(Sink sink) {
        Objects.requireNonNull(sink, "sink == null");
        this.sink = sink;
    }

    @Override
    public void write2(Buffer source, long byteCount) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.write2(source, byteCount);
        emitCompleteSegments();
    }

    @Override
    public void flush() throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Drains the whole buffer, partial tail included, before flushing downstream, so no
        // buffered byte is held back.
        Buffer pending = this.buffer;
        long size = pending.size;
        if (size > 0) {
            this.sink.write2(pending, size);
        }
        this.sink.flush();
    }

    @Override
    public boolean isOpen() {
        return !this.closed;
    }

    @Override
    public void close() {
        if (!this.closed) {
            // Only the first failure is kept, so a write error wins over a close error.
            Throwable error = null;
            try {
                Buffer pending = this.buffer;
                long size = pending.size;
                if (size > 0) {
                    this.sink.write2(pending, size);
                }
            } catch (Throwable e) {
                error = e;
            }
            // The downstream sink is closed even when the final write failed, so it is not left
            // open.
            try {
                this.sink.close();
            } catch (Throwable e) {
                if (error == null) {
                    error = e;
                }
            }
            // Marked closed before rethrowing, so a failed close is not attempted again.
            this.closed = true;
            if (error != null) {
                Throwables.sneakyRethrow(error);
                throw null;
            }
        }
    }

    public String toString() {
        return "buffer(" + this.sink + ")";
    }

    @Override
    public BufferedSink writeUtf8(String string) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeUtf8(string);
        return emitCompleteSegments();
    }

    public BufferedSink emitCompleteSegments() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Sends only the byte count that completeSegmentByteCount reports, which can be less than
        // the buffered size. The rest waits for a later write, flush or close.
        long byteCount = this.buffer.completeSegmentByteCount();
        if (byteCount > 0) {
            this.sink.write2(this.buffer, byteCount);
        }
        return this;
    }

    @Override
    public int write(ByteBuffer byteBuffer) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Returns the count taken from the ByteBuffer, not the count sent downstream.
        int write = this.buffer.write(byteBuffer);
        emitCompleteSegments();
        return write;
    }

    @Override
    public BufferedSink writeInt(int value) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeInt(value);
        return emitCompleteSegments();
    }

    @Override
    public BufferedSink writeDecimalLong(long value) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeDecimalLong(value);
        return emitCompleteSegments();
    }
}
