package com.garrilix.common.utils;

import java.io.File;

import unnamed.Logger2;

public class FileUtil {
    public static boolean deleted;

    /**
     * 递归删除文件
     **/
    public static boolean deleteFile(File file) {
        // The result is the static flag shared by all calls: true once any plain file is reached,
        // false only after an exception.
        try {
            if (file.isFile()) {
                file.delete();
                deleted = true;
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
                file.delete();
            }
        } catch (Exception e) {
            deleted = false;
            e.printStackTrace();
            Logger2.logError("FileUtil", "AppFileMgr-->>deleteFile 文件删除出现异常！" + e.getMessage());
        }
        return deleted;
    }

}
