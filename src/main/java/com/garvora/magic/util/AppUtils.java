package com.garvora.magic.util;

import android.content.Context;

/**
 * The shared helpers under the name these callers use ({@link com.garvora.magic.utils.AppUtils}).
 */
public class AppUtils extends com.garvora.magic.utils.AppUtils {

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
