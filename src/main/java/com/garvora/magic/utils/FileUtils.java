/*
 * Static helpers over java.io.File. They check whether a path exists, delete a file by path, turn
 * a byte count into display text through FileSizeFormatter, and copy one file's bytes to another.
 */
package com.garvora.magic.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File checks and copies.
 */
public class FileUtils {

    /** False for a null path. */
    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** True when the file is gone afterwards (deleted, or there was none). */
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        // A missing file counts as success without calling delete, so the result is false only
        // when a file exists and delete fails.
        return !file.exists() || file.delete();
    }

    public static String formatFileSize(long size) {
        return FileSizeFormatter.formatSize(size);
    }

    /**
     * Opening dest creates the file, or truncates it if it exists. The nested finally blocks close
     * the output first and still close the input if opening dest throws.
     */
    public static void copyFile(File source, File dest) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Only the n bytes read are written, since the last read can fill just part of
                    // the 8192-byte buffer.
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
