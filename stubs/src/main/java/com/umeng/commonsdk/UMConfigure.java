// Stand-in for Umeng's UMConfigure: initialisation of the Umeng SDKs, which do nothing here.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
