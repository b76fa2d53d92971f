/*
 * Creates an empty marker file in an apminsight/crashCommand folder under the files directory of
 * the object returned by u1215.ঀ(), named "0_" plus the current time in milliseconds. It returns
 * true only when the calls run without throwing, and a once-only variant lets only the first
 * caller in the process try.
 */
package unnamed;

import com.apm.insight.u1215;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class CrashCommandFile {

    private static AtomicBoolean guard = new AtomicBoolean(false);

    public static boolean writeCrashCommand() {
        if (!CrashEnvironment.isAvailable()) {
            return false;
        }
        try {
            File file = new File(u1215.ঀ().getFilesDir(), "apminsight/crashCommand");
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
            // Names are unique only per millisecond; a second call in the same millisecond finds
            // the file existing, createNewFile returns false, and the method still returns true.
            String name = "0_" + System.currentTimeMillis();
            //noinspection ResultOfMethodCallIgnored
            new File(file, name).createNewFile();
            return true;
        } catch (Throwable e) {
            //ignored
        }
        return false;
    }

    public static boolean writeCrashCommandOnce() {
        synchronized (guard) {
            // The flag is set before the write, so a first attempt that returns false is never
            // retried by this method.
            if (guard.get()) return false;
            guard.set(true);
        }
        return writeCrashCommand();
    }
}
