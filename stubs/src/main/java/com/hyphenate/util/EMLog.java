// Stand-in for Hyphenate's EMLog: the chat SDK's log, written to logcat while debugMode is on.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static boolean debugMode = true;

    public static void d(String tag, String msg) {
        if (debugMode) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (debugMode) Log.e(tag, msg);
    }
}
