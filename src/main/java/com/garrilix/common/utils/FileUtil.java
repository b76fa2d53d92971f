/*
 * Deletes a file, or a directory tree depth-first, and keeps the outcome of file deletions in a
 * shared static flag.
 */
package com.garrilix.common.utils;

import java.io.File;

import unnamed.Logger2;

public class FileUtil {
    /**
     * Set by each plain-file deletion and reset to false on an exception, but not by directory
     * deletions, so after a tree delete it reflects the last file handled.
     */
    public static boolean deleted;

    /**
     * 递归删除文件
     **/
    public static boolean deleteFile(File file) {
        // The result reports whether this file or directory was actually deleted;
        // false after an exception.
        boolean result = false;
        try {
            if (file.isFile()) {
                result = file.delete();
                deleted = result;
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    // Child results are ignored; any child left behind makes the directory delete
                    // below return false.
                    deleteFile(files[i]);
                }
                result = file.delete();
            }
        } catch (Exception e) {
            deleted = false;
            result = false;
            e.printStackTrace();
            Logger2.logError("FileUtil", "AppFileMgr-->>deleteFile 文件删除出现异常！" + e.getMessage());
        }
        return result;
    }

}
