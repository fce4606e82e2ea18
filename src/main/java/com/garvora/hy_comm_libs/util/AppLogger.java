package com.garvora.hy_comm_libs.util;

/**
 * The log wrapper under the name these callers use ({@link com.garvora.magic.utils.AppLogger}).
 */
public class AppLogger extends com.garvora.magic.utils.AppLogger {

    /** When set, failures caught by the callers are printed. */
    public static boolean enabled = DEBUG;

    private static String tag;

    /** Marks the following log lines (the signed-in user). */
    public static void setTag(String newTag) {
        tag = newTag;
    }

    public static String getTag() {
        return tag;
    }
}
