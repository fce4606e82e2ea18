/*
 * Logs the received action and posts a TimerEndEvent on the event bus, with no further check.
 */
package com.garvora.magic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.constants.TimerEndEvent;
import com.garvora.magic.utils.AppLogger;

/**
 * The intent contents are not read; any delivery counts as the timer ending.
 */
public class AlarmReceiver extends BroadcastReceiver {

    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logError("***********定时操作AlarmReceivert 执行**" + intent.getAction());
        EventBusHelper.post(new TimerEndEvent());
    }
}
