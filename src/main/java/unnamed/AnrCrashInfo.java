/*
 * Crash reporter for ANR events. It hands the ANR crash type to the shared base reporter and turns
 * on the ANR switch. After the base class fills in the crash info, it attaches a header built from
 * the context and the process name.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

class AnrCrashInfo extends BaseCrashReporter {

    AnrCrashInfo(Context context, CrashContext crashContext, CrashCallback callback) {
        super(CrashType.ANR, context, crashContext, callback);
    }

    @Override
    protected boolean isAnrEnabled() {
        return true;
    }

    @Override
    public com.apm.insight.entity.u1634 fillCrashInfo(com.apm.insight.entity.u1634 info) {
        // The base fields are filled first, and the header and process name are added on top of
        // them.
        super.fillCrashInfo(info);
        Header header = Header.ᘴ(context);
        Header.₤(header);
        Header.ࢽ(header);
        header.ሕ();
        header.ভ();
        header.ᑕ();
        info.₤(header);
        info.ᑀ("process_name", com.apm.insight.l.u1634.ᑀ(context));
        com.apm.insight.l.uab2.ᘴ(info, header, crashContext);
        return info;
    }

}
