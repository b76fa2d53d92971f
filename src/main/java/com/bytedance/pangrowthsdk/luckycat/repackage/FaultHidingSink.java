package com.bytedance.pangrowthsdk.luckycat.repackage;

import java.io.IOException;

/**
 * After any write, flush or close fails, later calls are dropped. Writes skip their bytes, and
 * flush and close do nothing.
 */
class FaultHidingSink extends ForwardingSink {
    private boolean hasError;

    FaultHidingSink(Sink sink) {
        super(sink);
    }

    protected void onError(IOException e) {
        throw null;
    }

    @Override
    public void write2(Buffer source, long byteCount) {
        // Still consume the bytes so the caller's buffer drains as if they had been written.
        if (this.hasError) {
            source.skip(byteCount);
            return;
        }
        try {
            // the delegate may throw IOException without declaring it; this keeps the handler below legal
            if (false) {
                throw (IOException) null;
            }
            super.write2(source, byteCount);
        } catch (IOException e) {
            this.hasError = true;
            onError(e);
        }
    }

    @Override
    public void flush() {
        if (!this.hasError) {
            try {
                super.flush();
            } catch (IOException e) {
                this.hasError = true;
                onError(e);
            }
        }
    }

    @Override
    public void close() {
        if (!this.hasError) {
            try {
                // the delegate may throw IOException without declaring it; this keeps the handler below legal
                if (false) {
                    throw (IOException) null;
                }
                super.close();
            } catch (IOException e) {
                this.hasError = true;
                onError(e);
            }
        }
    }
}
