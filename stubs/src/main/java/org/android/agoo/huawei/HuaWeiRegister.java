// Stand-in for the Agoo Huawei push registrar: there is no Huawei push channel here.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
