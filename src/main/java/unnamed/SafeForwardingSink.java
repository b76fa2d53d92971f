/*
 * Forwards write, flush and close to a delegate sink until one of them throws an IOException. That
 * sets a single failed flag shared by all three methods and passes the exception to handleError,
 * which subclasses can override.
 */
package unnamed;

import java.io.IOException;

import com.bytedance.sdk.dp.proguard.bt.u1455;
import com.bytedance.sdk.dp.proguard.bt.u20a4;
import com.bytedance.sdk.dp.proguard.bt.uda5;

// After the first IOException, later writes are skipped and errors go to handleError.
class SafeForwardingSink extends uda5 {

    private boolean failed;

    SafeForwardingSink(u1455 delegate) {
        super(delegate);
    }

    @Override
    public void ᑀ(u20a4 source, long byteCount) throws IOException {
        if (failed) {
            source.ভ(byteCount);
            return;
        }
        try {
            super.ᑀ(source, byteCount);
        } catch (IOException e) {
            // The flag is set before handleError runs, so later calls are skipped even if
            // handleError throws.
            failed = true;
            handleError(e);
        }
    }

    protected void handleError(IOException e) {
        throw null;
    }

    @Override
    public void flush() throws IOException {
        // Once failed, flush returns without reaching the delegate.
        if (failed) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            failed = true;
            handleError(e);
        }
    }

    @Override
    public void close() throws IOException {
        // After a failure, close does not reach the delegate, so the delegate is not closed
        // through this sink.
        if (failed) {
            return;
        }
        try {
            super.close();
        } catch (IOException e) {
            failed = true;
            handleError(e);
        }
    }
}
