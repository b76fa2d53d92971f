/*
 * Crash reporter for the BLOCK crash type, with blocking enabled and silent mode and log upload
 * both off. Its process step runs the base processing, appends extra info, then passes the data
 * and crash context to uab2.ᘴ.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.u1634;
import com.apm.insight.l.uab2;

public class BlockCrashReporter extends BaseCrashReporter {

    BlockCrashReporter(Context appCtx, CrashContext crashContext, CrashCallback crashCallback) {
        super(CrashType.BLOCK, appCtx, crashContext, crashCallback);
    }

    @Override
    protected boolean isBlockingEnabled() {
        return true;
    }

    @Override
    protected boolean isSilentMode() {
        return false;
    }

    @Override
    protected boolean shouldUploadLog() {
        return false;
    }

    @Override
    public u1634 process(u1634 data) {
        // Base processing runs first, so the extra info and the uab2.ᘴ call both act on data the
        // base has already handled.
        super.process(data);
        appendExtraInfo(data);
        uab2.ᘴ(data, null, crashContext);
        return data;
    }
}
