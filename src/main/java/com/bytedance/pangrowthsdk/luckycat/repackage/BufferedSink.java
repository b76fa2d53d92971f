/*
 * Sink that also acts as a NIO writable channel, with chaining writes for ints, UTF-8 text and
 * decimal longs.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink writeInt(int value);

    BufferedSink writeUtf8(String string);

    @Override 
    void flush() throws IOException;

    BufferedSink writeDecimalLong(long value);
}
