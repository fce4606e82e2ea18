// Stand-in for the Agoo Xiaomi push registrar: there is no Xiaomi push channel here.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
