/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * its external cache directory as well. getCacheSize adds the recursive byte totals from
 * getDirSize for both trees and turns the sum into whole megabytes with bytesToMb. clearCache
 * removes both trees through deleteDir, which deletes children before their parent.
 */
package com.garrilix.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheUtil {
    /**
     * 获取缓存文件夹的大小
     */
    public static int getCacheSize(Context context) throws Exception {
        long cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        // The sum is in bytes until this point; both directories are counted together before
        // conversion, so two half-megabyte caches still add up to 1 MB.
        return bytesToMb(cacheSize);
    }

    /**
     * Integer division truncates twice, so the result is rounded down: 1,572,864 bytes becomes
     * 1536 KB and then 1 MB. Values above Integer.MAX_VALUE megabytes would not fit the int cast.
     */
    public static int bytesToMb(long bytes) {
        return (int) (bytes / 1024 / 1024);
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be removed, returning false
     * without trying the rest or the parent.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // A directory is only deleted after all its children are gone, because File.delete refuses
        // a non-empty directory; plain files skip the loop and are deleted here.
        return dir != null && dir.delete();
    }

    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Adds file lengths recursively through subdirectories. Any exception, including a null
     * listing, is printed and the bytes counted so far are returned, so the result can be lower
     * than the real size.
     */
    public static long getDirSize(File dir) throws Exception {

        long size = 0;
        try {
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    size += getDirSize(file);
                } else {
                    size += file.length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return size;
    }
}
