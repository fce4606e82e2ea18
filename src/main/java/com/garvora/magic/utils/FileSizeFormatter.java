package com.garvora.magic.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * Storage sizes and their display.
 */
public class FileSizeFormatter {

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** {total, available} bytes of the internal data partition; null when it can't be read. */
    public static long[] getInternalStorageSize() {
        return getSize(Environment.getDataDirectory());
    }

    /** {total, available} bytes of the external storage; null when it is not mounted. */
    public static long[] getExternalStorageSize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return null;
        return getSize(Environment.getExternalStorageDirectory());
    }

    private static long[] getSize(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            return new long[]{stat.getBlockCountLong() * stat.getBlockSizeLong(),
                    stat.getAvailableBlocksLong() * stat.getBlockSizeLong()};
        } catch (Exception e) {
            return null;
        }
    }

    /** 1536 gives "1.50KB". */
    public static String formatSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024L * 1024) return String.format(Locale.US, "%.2fKB", size / 1024.0);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024);
        return String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }
}
