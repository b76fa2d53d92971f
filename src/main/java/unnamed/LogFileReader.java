/*
 * Collects log lines into a JSONArray. readLogLines first tries cachedLog when it is set and the
 * path equals u1215.ࢽ(). Otherwise it reads the file returned by uda5.ᘴ for the path and two
 * bounds from u1215.ሕ(). Failures are reported under NPTH_CATCH and yield null. readLinesCapped
 * returns one array entry per line read.
 */
package unnamed;

import android.text.TextUtils;

import com.apm.insight.u11be;
import com.apm.insight.u1215;
import com.apm.insight.l.u980;
import com.apm.insight.l.uda5;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;

public class LogFileReader {
    public static JSONArray readLogLines(String logcatFilePath) {
        if (cachedLog != null && u1215.ࢽ().equals(logcatFilePath)) {
            try {
                return readLinesCapped(cachedLog.get());
            } catch (Throwable ignore) {
                // A failure from the cached source falls through to the slicing path instead of
                // returning.
                u11be.ᘴ().₤("NPTH_CATCH", ignore);
            }
        }
        final int sliceStart = u1215.ሕ().ࢹ();
        final int sliceEnd = u1215.ሕ().ࢽ();
        try {
            return readLinesCapped(uda5.ᘴ(logcatFilePath, sliceStart, sliceEnd).getAbsolutePath());
        } catch (Throwable t) {
            u11be.ᘴ().₤("NPTH_CATCH", t);
        }
        return null;
    }

    public static JSONArray readLinesCapped(String logcatFilePath) {
        // A null or empty path returns null without opening anything.
        if (TextUtils.isEmpty(logcatFilePath))
            return null;
        BufferedReader reader = null;
        try {
            JSONArray array = new JSONArray();
            reader = new BufferedReader(new FileReader(logcatFilePath));
            File srcLog = new File(logcatFilePath);
            // Only the last 500 KB of the file are read
            if (srcLog.length() > 500 * 1024) {
                // For example, a 600 KB file skips its first 100 KB. skip counts characters, not
                // bytes, so the first line read may start mid-line.
                reader.skip(srcLog.length() - 500 * 1024);
            }
            String line;
            while ((line = reader.readLine()) != null) {
                array.put(line);
            }
            return array;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This runs on both success and IOException, even when reader is still null. Other
            // exceptions are not caught here and propagate.
            u980.ᘴ(reader);
        }
        return null;
    }

    private static StringSupplier cachedLog;
}
