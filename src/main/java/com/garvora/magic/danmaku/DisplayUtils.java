/*
 * Converts between dp and pixels and reads the screen width, all from the application context's
 * current display metrics.
 */
package com.garvora.magic.danmaku;

import com.garvora.magic.MainApplication;

public class DisplayUtils {
    public static int dpToPx(float dp) {
        final float scale = MainApplication.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 +
        // 0.5, truncated to 28.
        return (int) (dp*scale + 0.5f);
    }
    public static float pxToDp(float px) {
        final float scale = MainApplication.getAppContext().getResources().getDisplayMetrics().density;
        return px / scale;
    }
    public static int getScreenWidth() {
        return MainApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }
}
