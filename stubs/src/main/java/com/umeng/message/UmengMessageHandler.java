// Stand-in for Umeng push's UmengMessageHandler: handles an arriving push message (none arrive here).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /** The default display of a notification; no push service here, so nothing to show. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
