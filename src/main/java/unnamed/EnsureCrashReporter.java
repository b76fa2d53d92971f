/*
 * Crash reporter for CrashType.ENSURE that returns false from isOnceOnly, allowUpload and
 * isSilent, and extends the base event filling with ensure info and the crash context.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.u1634;
import com.apm.insight.l.uab2;

public class EnsureCrashReporter extends BaseCrashReporter {
    EnsureCrashReporter(Context context, CrashContext crashContext, CrashCallback crashCallback) {
        super(CrashType.ENSURE, context, crashContext, crashCallback);
    }

    @Override
    protected boolean isOnceOnly() {
        return false;
    }

    @Override
    protected boolean allowUpload() {
        return false;
    }

    @Override
    protected boolean isSilent() {
        return false;
    }

    @Override
    public u1634 fillEvent(u1634 event) {
        super.fillEvent(event);
        this.addEnsureInfo(event);
        // Runs last, so uab2.ᘴ receives the event already filled by the base class and
        // addEnsureInfo.
        uab2.ᘴ(event, null, this.crashContext);
        return event;
    }
}
