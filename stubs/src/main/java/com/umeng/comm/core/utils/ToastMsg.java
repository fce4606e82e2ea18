// Stand-in for the Umeng community SDK's ToastMsg: a short toast of a string found by name.
package com.umeng.comm.core.utils;

import android.widget.Toast;

public class ToastMsg {
    public static void showShortMsgByResName(String name) {
        Toast.makeText(ResFinder.context(), ResFinder.getString(name), Toast.LENGTH_SHORT).show();
    }
}
