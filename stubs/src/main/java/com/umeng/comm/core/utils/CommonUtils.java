// Stand-in for the Umeng community SDK's CommonUtils: whether a community user is signed in (never, here).
package com.umeng.comm.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.comm.core.beans.CommConfig;

public class CommonUtils {
    public static boolean isLogin(Context context) {
        return CommConfig.getConfig().loginedUser != null && !TextUtils.isEmpty(CommConfig.getConfig().loginedUser.id);
    }
}
