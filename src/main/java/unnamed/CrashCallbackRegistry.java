/*
 * Keeps separate listener lists for launch, Java, native and ANR crashes, plus a list of a second
 * listener type. dispatch files one listener under the list or lists for a crash type. The getters
 * hand out the live lists, so additions made through them land in the same storage dispatch fills.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.apm.insight.CrashType;
import com.apm.insight.ua1e;
import com.apm.insight.udb1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashCallbackRegistry {

    /**
     * Copy-on-write lists let one thread iterate a snapshot while another registers a listener.
     */
    private final List<udb1> launchListeners = new CopyOnWriteArrayList<>();
    private final List<udb1> javaListeners = new CopyOnWriteArrayList<>();
    private final List<udb1> nativeListeners = new CopyOnWriteArrayList<>();
    private final List<udb1> anrListeners = new CopyOnWriteArrayList<>();
    private final List<ua1e> otherListeners = new CopyOnWriteArrayList<>();

    @NonNull
    public List<udb1> getLaunchListeners() {
        return launchListeners;
    }

    @NonNull
    public List<udb1> getJavaListeners() {
        return javaListeners;
    }

    @NonNull
    public List<udb1> getNativeListeners() {
        return nativeListeners;
    }

    @NonNull
    public List<udb1> getAnrListeners() {
        return anrListeners;
    }

    @NonNull
    public List<ua1e> getOtherListeners() {
        return otherListeners;
    }

    /**
     * Registers rather than invokes the listener, with no duplicate check, so adding it twice
     * stores it twice.
     */
    void dispatch(udb1 listener, CrashType crashType) {
        switch (crashType) {
            // ALL has no break: after launch, Java and native it falls into the ANR case, so one
            // call places the listener in all four lists.
            case ALL:
                launchListeners.add(listener);
                javaListeners.add(listener);
                nativeListeners.add(listener);
            case ANR:
                anrListeners.add(listener);
                break;
            case NATIVE:
                nativeListeners.add(listener);
                break;
            case JAVA:
                javaListeners.add(listener);
                break;
            case LAUNCH:
                launchListeners.add(listener);
                break;
            // Any other crash type registers nothing.
            default:
                return;
        }
    }
}
