/*
 * Works out the current process name and sorts the process into a kind from it. getProcessName
 * tries four sources in order: the name TTWebContext reports, a static cache, the ActivityManager
 * list of running processes matched by pid, and finally /proc/<pid>/cmdline. isMainProcess and
 * isSandboxedProcess both call it and test the returned string. Only the last two sources write
 * the shared static cache.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.lynx.webview.internal.TTWebContext;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class ProcessNameUtil {

    /**
     * Stays null until an ActivityManager or cmdline lookup runs; while it is null or empty,
     * getProcessName looks the name up again.
     */
    private static String cachedProcessName;

    static {
        new ArrayList<>();
        cachedProcessName = null;
    }

    public static boolean isSandboxedProcess(Context context) {
        String processName = getProcessName(context);
        return processName != null &&
                processName.contains("sandboxed_process");
    }

    private static String readProcessCmdline() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            StringBuilder processName = new StringBuilder();
            int c;
            // read returns -1 at end of file and 0 at the NUL byte that ends the first cmdline
            // argument, so only the process name is kept.
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }
            Logger2.logDebug("Process", "get processName = " + processName.toString());
            return processName.toString();
        } catch (Throwable e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        // Reached only when opening or reading the file threw; the error is swallowed.
        return null;
    }

    public static String getProcessName(Context context) {
        String processName = TTWebContext.getProcessName();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = cachedProcessName;
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        try {
            int pId = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // If getRunningAppProcesses returns null, this loop throws, the exception is caught,
            // and the lookup falls through to cmdline.
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pId) {
                    Logger2.logDebug("Process", "processName = " + appProcess.processName);
                    return cachedProcessName = appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cachedProcessName = readProcessCmdline();
        return cachedProcessName;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        // A colon marks a secondary process, such as pkg:remote.
        if (processName != null && processName.contains(":")) {
            // 多进程
            return false;
        }
        if (processName != null && processName.equals(context.getPackageName())) {
            // 主进程
            return true;
        }

        // Also false when the name is null, for example when every source failed.
        return false;
    }

}
