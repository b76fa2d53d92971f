/*
 * Builds the header for crash reports of the custom Java type by filling the base header first and
 * then attaching a context-based Header object.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

/**
 * 自定义 Java 崩溃，用于在代码捕获到的崩溃进行上报
 */
@Deprecated
class CustomJavaCrash extends BaseCrashReporter {

    CustomJavaCrash(Context context, CrashContext crashContext, CrashCallback crashCallback) {
        super(CrashType.CUSTOM_JAVA, context, crashContext, crashCallback);
    }

    @Override
    public com.apm.insight.entity.u1634 fillHeader(com.apm.insight.entity.u1634 log) {
        // The base fill runs first, and then the Header built from the context is set on the same
        // log object, which is returned.
        super.fillHeader(log);
        Header header = Header.ᘴ(context);
        Header.₤(header);
        Header.ࢽ(header);
        header.ሕ();
        header.ভ();
        header.ᑕ();
        log.₤(header);
        return log;
    }
}
