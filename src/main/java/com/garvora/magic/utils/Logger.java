/*
 * Forwards the older screens' varargs log calls to AppLogger as one string. The names d and debug
 * share logDebug, and log and info share logInfo.
 */
package com.garvora.magic.utils;

/**
 * Log calls of the older screens, under the names they use; they go to {@link AppLogger}.
 */
public class Logger {

    public static void verbose(Object... messages) {
        AppLogger.logVerbose(join(messages));
    }

    public static void debug(Object... messages) {
        AppLogger.logDebug(join(messages));
    }

    public static void d(Object... messages) {
        AppLogger.logDebug(join(messages));
    }

    public static void info(Object... messages) {
        AppLogger.logInfo(join(messages));
    }

    public static void log(Object... messages) {
        AppLogger.logInfo(join(messages));
    }

    public static void error(Object... messages) {
        AppLogger.logError(join(messages));
    }

    /**
     * Arguments are joined by single spaces, and null prints as "null". For example, ("a", 1)
     * gives "a 1". A space is added only after non-empty text, so ("", "x") gives "x".
     */
    private static String join(Object... messages) {
        StringBuilder sb = new StringBuilder();
        for (Object message : messages) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(message);
        }
        return sb.toString();
    }
}
