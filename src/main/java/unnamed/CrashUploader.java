/*
 * Records crashes as small properties files and later uploads the log files written around each
 * crash. writeCrashFile flushes VLog and stores the process name and crash time in a file named
 * from the crash type and id. processCrashFile reads that file back, recovers the type and id from
 * its name and calls uploadCrashLogs. uploadCrashLogs asks logFilesProvider for log files from the
 * hour before the crash, then builds, checks, packs and uploads a report, moving the upload off
 * the main thread. One lazily created instance owns both helper objects, which its constructor
 * installs.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apm.insight.CrashType;
import com.apm.insight.log.VLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class CrashUploader implements com.apm.insight.udb1 {
    private volatile IdStore logFilesProvider;
    private volatile Releasable logFlusher;
    private static volatile CrashUploader instance;

    /**
     * A report passes only when the three string getters are non-empty and the list from ד() is
     * non-null with at least one entry.
     */
    public static boolean isValidReport(com.apm.insight.entity.u913 report) {
        return !TextUtils.isEmpty(report.ሕ()) && !TextUtils.isEmpty(report.ᑀ()) && !TextUtils.isEmpty(report.ভ()) && report.ד() != null && report.ד().size() != 0;
    }

    @Override
    public void ᘴ(@NonNull CrashType type, @Nullable String message, @Nullable Thread thread) {
        type.equals(CrashType.NATIVE);
    }

    /**
     * Double-checked locking: the volatile field publishes a fully built instance, and the lock
     * keeps the constructor, with its side effects, to a single run.
     */
    public static CrashUploader getInstance() {
        if (instance == null) {
            synchronized(CrashUploader.class) {
                if (instance == null) {
                    instance = new CrashUploader();
                }
            }
        }

        return instance;
    }

    private CrashUploader() {
        this.logFlusher = new Releasable() {
            @Override
            public void release() {
                try {
                    VLog.flush();
                } catch (Throwable e) {
                }

            }
        };
        this.logFilesProvider = new IdStore() {

            @Override
            public List<String> queryIds(String processName, long crashTime) {
                try {
                    // crashTime is in milliseconds, so the window runs in seconds from one hour
                    // before the crash up to the crash: 1,700,000,000,000 gives 1,699,996,400 to
                    // 1,700,000,000. The first argument is true when processName equals
                    // getPackageName() of u1215.ᑀ().
                    return VLog.getLogFiles(com.apm.insight.u1215.ᑀ().getPackageName().equals(processName), crashTime / 1000L - 3600L, crashTime / 1000L, 2);
                } catch (Throwable e) {
                    return null;
                }
            }
        };
        com.apm.insight.u913.ᑀ(this, CrashType.ALL);
    }

    /**
     * If the params map has no "aid" key, String.valueOf turns the null into the text "null", so a
     * non-null string is still set.
     */
    public static com.apm.insight.entity.u913 buildReport(List<String> logFiles, String processName) {
        com.apm.insight.entity.u913 report = new com.apm.insight.entity.u913();
        Map<String, Object> params = com.apm.insight.u1215.ᘴ().න();
        if (params != null) {
            report.ঀ(String.valueOf(params.get("aid")));
        }

        report.ࢽ(com.apm.insight.u1215.ඥ().ᘴ());
        report.€(processName);
        report.₤(logFiles);
        return report;
    }

    public void flushLogs() {
        if (this.logFlusher != null) {
            try {
                this.logFlusher.release();
            } catch (Throwable e) {
                com.apm.insight.u11be.ᘴ().₤("NPTH_CATCH", e);
            }
        }

    }

    public void writeCrashFile(CrashType type, long crashTime, String crashId) {
        this.writeCrashFile(type, crashTime, crashId, com.apm.insight.l.u1634.ᑀ(com.apm.insight.u1215.ᑀ()));
    }

    public void writeCrashFile(CrashType type, long crashTime, String crashId, String processName) {
        try {
            if (this.logFlusher != null) {
                try {
                    this.logFlusher.release();
                } catch (Throwable e) {
                    com.apm.insight.u11be.ᘴ().₤("NPTH_CATCH", e);
                }
            }

            // processCrashFile parses the type prefix, the text after the last underscore and the
            // five-character ".atmp" suffix out of this name, so both methods must keep the same
            // layout.
            File crashFile = new File(com.apm.insight.l.u9ad.ᔛ(com.apm.insight.u1215.ᑀ()), type.getName() + "_" + crashId + ".atmp");
            // An existing file for the same type and id is left untouched, so a repeated call
            // keeps the first crash time.
            if (crashFile.exists()) {
                return;
            }

            crashFile.getParentFile().mkdirs();
            Properties properties = new Properties();
            properties.setProperty("process_name", processName);
            properties.setProperty("crash_time", String.valueOf(crashTime));
            FileOutputStream stream = null;

            try {
                stream = new FileOutputStream(crashFile);
                properties.store(stream, "");
                stream.close();
            } catch (Throwable e) {
                com.apm.insight.l.u980.ᘴ(stream);
                return;
            }
            com.apm.insight.l.u980.ᘴ(stream);
        } catch (Throwable e) {
            com.apm.insight.u11be.ᘴ().₤("NPTH_CATCH", e);
        }

    }

    public void processCrashFile(String path) {
        if (!LogUploadSettings.isEnabled()) {
            try {
                com.apm.insight.l.u8bd.ᓋ(path);
            } catch (Throwable e) {
            }

        } else {
            Properties properties = new Properties();
            FileInputStream stream = null;

            try {
                stream = new FileInputStream(path);
                properties.load(stream);
            } catch (Throwable e) {
            }

            com.apm.insight.l.u980.ᘴ(stream);

            long crashTime;
            try {
                // Long.decode also accepts hex such as "0x1F". If loading failed or the key is
                // missing, the value is null, which throws here and sends the path to u8bd.ᓋ.
                crashTime = Long.decode(properties.getProperty("crash_time"));
            } catch (Throwable e) {
                com.apm.insight.l.u8bd.ᓋ(path);
                return;
            }

            File file = new File(path);
            // File name is "<crash type>_<crash id>.atmp".
            String fileName = file.getName();
            // Prefixes are tried in the order LAUNCH, JAVA, ANR, DART, NATIVE and the first match
            // wins; with no match type is null and is still passed on.
            CrashType type = CrashType.LAUNCH;
            if (!fileName.startsWith(type.getName())) {
                type = CrashType.JAVA;
                if (!fileName.startsWith(type.getName())) {
                    type = CrashType.ANR;
                    if (!fileName.startsWith(type.getName())) {
                        type = CrashType.DART;
                        if (!fileName.startsWith(type.getName())) {
                            type = CrashType.NATIVE;
                            if (!fileName.startsWith(type.getName())) {
                                type = null;
                            }
                        }
                    }
                }
            }

            String processName = properties.getProperty("process_name");
            // 95 is the underscore character and 5 is the length of ".atmp", so "<type>_123.atmp"
            // yields "123". Only text after the last underscore is kept, so an id containing "_"
            // loses its earlier part.
            String crashId = fileName.substring(fileName.lastIndexOf(95) + 1, fileName.length() - 5);
            // The path goes to u8bd.ᓋ only on a true result; a null logFilesProvider gives false
            // and leaves the file where it is.
            if (this.uploadCrashLogs(type, crashTime, processName, crashId, path, this.logFilesProvider)) {
                com.apm.insight.l.u8bd.ᓋ(path);
            }

        }
    }

    /**
     * Returns false only for a null provider; otherwise it returns true unless queryIds throws,
     * whether or not anything was uploaded.
     */
    public boolean uploadCrashLogs(CrashType type, long crashTime, String processName, String crashId, String filePath, IdStore provider) {
        this.flushLogs();
        if (provider == null) {
            return false;
        } else {
            List<String> logFiles = provider.queryIds(processName, crashTime);
            if (logFiles != null && logFiles.size() > 0 && processName != null) {
                try {
                    com.apm.insight.entity.u913 report = buildReport(logFiles, processName);
                    if (!isValidReport(report)) {
                        // An invalid report is dropped but still counts as handled, so
                        // processCrashFile goes on to pass the crash file to u8bd.ᓋ.
                        return true;
                    } else {
                        File directory = com.apm.insight.l.u9ad.ᔛ(com.apm.insight.u1215.ᑀ());
                        String subPath = com.apm.insight.l.u9ad.€();
                        final String packedPath = com.apm.insight.l.u8bd.ओ(directory, subPath, report.ᑀ(), report.ሕ(), report.ভ(), report.ד());
                        // filePath is handed to u8bd.ᓋ before the upload starts, not after it
                        // succeeds.
                        if (!TextUtils.isEmpty(filePath)) {
                            com.apm.insight.l.u8bd.ᓋ(filePath);
                        }

                        Runnable uploadRunnable = new Runnable() {
                            @Override
                            public void run() {
                                boolean uploaded = com.apm.insight.k.ua1e.ᘴ().ਞ(report.ሕ(), report.ᑀ(), report.ভ(), report.ד());
                                com.apm.insight.l.u1455.ᘴ("upload ALog " + report.ד());
                                if (uploaded) {
                                    com.apm.insight.l.u8bd.ᓋ(packedPath);
                                }

                            }
                        };
                        // On the main thread the upload is posted to TaskExecutor, and a failure
                        // to post is ignored. On any other thread it runs inline and blocks the
                        // caller.
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            try {
                                TaskExecutor.getInstance().post(uploadRunnable);
                            } catch (Throwable e) {
                            }
                        } else {
                            uploadRunnable.run();
                        }
                    }
                } catch (Throwable e) {
                    com.apm.insight.u11be.ᘴ().₤("NPTH_CATCH", e);
                }
            }

            return true;
        }
    }
}
