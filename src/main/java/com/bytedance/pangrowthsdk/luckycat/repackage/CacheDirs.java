/*
 * Works out one app cache root and remembers it in a static field, then creates named subfolders
 * such as net under it. The root is a dpsdk folder in external cache when storage is mounted or
 * not removable, and in internal cache otherwise.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class CacheDirs {
    private static String cachePath;

    /**
     * Creates the subfolder if it is missing. Any failure is swallowed and the File is returned
     * anyway.
     */
    private static File ensureDir(Context context, String name) {
        // With a null context getCachePath gives null, and File treats a null parent as absent, so
        // this becomes a relative path named after the child.
        File file = new File(getCachePath(context), name);
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Throwable unused) {
        }
        return file;
    }

    public static File getNetDir(Context context) {
        return ensureDir(context, "net");
    }

    public static String getCachePath(Context context) {
        if (!TextUtils.isEmpty(cachePath)) {
            return cachePath;
        }
        boolean useExternal = false;
        if (context == null) {
            return null;
        }
        File file = null;
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            useExternal = true;
        }
        if (useExternal) {
            file = context.getExternalCacheDir();
        }
        if (file == null) {
            file = context.getCacheDir();
        }
        File dir = new File(file, "dpsdk");
        // The path is cached before mkdirs runs, so it is still returned later even if creating
        // the folder failed.
        cachePath = dir.getAbsolutePath();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return cachePath;
    }
}
