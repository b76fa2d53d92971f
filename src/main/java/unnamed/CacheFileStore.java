/*
 * Deletes a cache file stored at folder/name.dat. An empty folder or a file that does not exist
 * leaves everything as it was, and the result of File.delete is not checked.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class CacheFileStore {
    public final ArrayList<String> fileNames = new ArrayList();

    public final void deleteFile(String folder, String name) {
        if (TextUtils.isEmpty(folder)) {
            return;
        }
        StringBuilder builder = StringUtils3.startBuilder(folder);
        builder.append(File.separator).append(name).append(".dat");
        File file = new File(builder.toString());
        if (!file.exists()) {
            return;
        }
        file.delete();
    }
}
