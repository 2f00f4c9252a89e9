/*
 * Builds File objects under a fixed folder on external storage, creating missing folders before
 * returning.
 */
package com.melvetix.utils;

import android.os.Environment;

import java.io.File;

public class FileUtil {
    /** 外部存储上的应用目录, 不存在则创建 */
    public static File getAppDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "trainfans");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File getFile(File dir, String name) {
        if (!dir.exists()) dir.mkdirs();
        // Only the folder is created here, not the file itself.
        return new File(dir, name);
    }
}
