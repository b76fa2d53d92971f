/*
 * Relays start and end events, parsed from printed log lines, to a set of BaseLoader listeners.
 * install registers one Printer with LooperPrinterHub; the printer classifies each line by its
 * first character and calls dispatch. dispatch stamps timing fields on BaseLoader and brackets the
 * listeners between mainListener's onStart and onStop. While collecting is on, it also totals its
 * own overhead for a TimeListener.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Printer;

import java.util.concurrent.CopyOnWriteArrayList;

public class LooperMonitor {
    private static final CopyOnWriteArrayList<BaseLoader> listeners = new CopyOnWriteArrayList<>();
    private static volatile boolean installed;
    private static Printer printer;

    private static volatile boolean collecting = false;
    private static long elapsedNanos = 0L;
    private static int sampleCount = 0;
    private static volatile TimeListener timeListener;

    private static BaseLoader mainListener;

    public static void addListener(BaseLoader baseLoader) {
        synchronized (listeners) {
            listeners.add(baseLoader);
        }
    }

    public static void install() {
        if (installed) {
            return;
        }
        installed = true;
        printer = new Printer() {

            @Override
            public void println(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                boolean started;
                // The '>' and '<' prefixes match the start and end lines written by Android Looper
                // message logging; any other line is ignored.
                if (s.charAt(0) == '>') {
                    started = true;
                } else if (s.charAt(0) == '<') {
                    started = false;
                } else {
                    return;
                }
                dispatch(started, s);
            }
        };
        LooperPrinterHub.init();
        LooperPrinterHub.addPrinter(printer);
    }

    public static void dispatch(boolean started, String line) {
        long nanos = System.nanoTime();
        // nanoTime divided by 1,000,000 gives monotonic milliseconds, not wall-clock time, so
        // lastRequestTime only compares with values from the same clock.
        long millis = nanos / 1000_000L;
        BaseLoader.lastRequestTime = millis;
        BaseLoader.lastThreadTime = SystemClock.currentThreadTimeMillis();
        // recording time
        if (started) {
            // mainListener starts before the other listeners and stops after them further down, so
            // its span encloses theirs.
            if (mainListener != null && mainListener.isEnabled()) {
                mainListener.onStart(line);
            }
        }

        for (int i = 0; i < listeners.size(); i++) {
            final BaseLoader listener = listeners.get(i);
            if (listener != null && listener.isEnabled()) {
                // The loading flag gates the calls: onStart fires only when the listener is not
                // loading and onStop only when it is, so repeated starts or ends do not fire
                // twice.
                boolean loading = listener.loading;
                if (started) {
                    if (!loading) {
                        listener.onStart(line);
                    }
                } else {
                    if (loading) {
                        listener.onStop(line);
                    }
                }

            } else {
                // monitor is closed
                if (!started && listener.loading) {
                    // A disabled listener that is still loading is stopped with an empty line, so
                    // it does not stay open.
                    listener.onStop("");
                }
            }
        }

        // recording time consume
        if (!started) {
            if (mainListener != null && mainListener.isEnabled()) {
                mainListener.onStop("");
            }
        }

        if (collecting) {
            // dispatch time consume
            elapsedNanos += System.nanoTime() - nanos;
            // Because of the post-increment, the report fires on the 1001st collecting dispatch:
            // calls 1 to 1000 raise the count to 1000, and the next call sees 1000. The totals
            // then reset and collecting turns off.
            if (sampleCount++ >= 1000) {
                // total time consumed over the samples
                if (timeListener != null) {
                    timeListener.onElapsed(elapsedNanos);
                }
                sampleCount = 0;
                elapsedNanos = 0L;
                collecting = false;
            }
        }

    }

    public interface TimeListener {
        void onElapsed(long nanos);
    }
}
