/*
 * Gives the app one logging entry point whose methods all have empty bodies, so every call,
 * whatever its tag and arguments, does nothing and produces no output.
 */
package com.garvora.magic.utils;

/**
 * Log wrapper; all methods are no-ops.
 */
public class AppLogger {

    /**
     * A compile-time constant false, so any branch that tests it can be removed when compiling.
     */
    public static final boolean DEBUG = false;

    public static void logVerbose(String tag, Object... ex) {
    }

    public static void logDebug(String tag, Object... ex) {
    }

    public static void logInfo(String tag, Object... ex) {
    }

    /**
     * The Throwable is discarded along with the tag and extra arguments.
     */
    public static void logThrowable(Throwable t, String tag, Object... ex) {
    }

    public static void logWarn(String tag, Object... ex) {
    }

    public static void logError(String tag, Object... ex) {
    }

    public static void logPlain(String tag) {
    }

    public static void logBrief(final String s) {
    }

}
