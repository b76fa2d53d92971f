/*
 * Byte sink whose write2 receives a Buffer and byte count; close is redeclared without
 * IOException, so callers need not catch it.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {

    void write2(Buffer source, long byteCount);
    void flush() throws IOException;
    void close();

}
