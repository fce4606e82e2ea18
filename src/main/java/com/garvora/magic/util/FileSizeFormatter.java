package com.garvora.magic.util;

/**
 * Size display under the name these callers use ({@link com.garvora.magic.utils.FileSizeFormatter}).
 */
public class FileSizeFormatter extends com.garvora.magic.utils.FileSizeFormatter {

    public static String format(long size) {
        return formatSize(size);
    }
}
