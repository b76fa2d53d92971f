/*
 * Response body whose content comes from a BufferedSource. Closing the body closes that source
 * through Util2.closeQuietly.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import java.io.Closeable;
import java.util.Objects;

public abstract class ResponseBody2 implements Closeable {
    @Override
    public void close() {
        Util2.closeQuietly(source());
    }

    public abstract BufferedSource source();

    public static ResponseBody2 create(MediaType mediaType, byte[] content) {
        // Wraps the bytes in a new Buffer so they are read through the same source path as any
        // other body.
        Buffer buffer = new Buffer();
        buffer.write(content);
        return create(mediaType, content.length, buffer);
    }

    public static ResponseBody2 create(final MediaType mediaType, final long contentLength, final BufferedSource bufferedSource) {
        // A null source is rejected when the body is created, not when it is read.
        Objects.requireNonNull(bufferedSource, "source == null");
        return new ResponseBody2() {
            @Override
            public BufferedSource source() {
                return bufferedSource;
            }
        };
    }
}
