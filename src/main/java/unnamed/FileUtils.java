/*
 * Reads a UTF-8 text file whole into one string, returning null when the file does not exist.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtils {

    public static String readFileContent(String folder, String fileName) {
        StringBuilder builder = new StringBuilder();

        BufferedReader reader = null;
        try {
            File file = new File(folder, fileName);
            if (!file.exists()) {
                return null;
            }
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String tmp;
            // readLine drops line terminators and nothing adds them back, so lines "a" and "b"
            // come back as "ab".
            while ((tmp = reader.readLine()) != null) {
                builder.append(tmp);
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable e) {
                }
            }
        }
        // After an IOException partway through, whatever was read so far is returned, or an empty
        // string if nothing was read.
        return builder.toString();
    }
}
