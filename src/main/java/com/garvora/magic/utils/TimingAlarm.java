/*
 * Schedules or cancels a single broadcast to AlarmReceiver with action "timing", due postTime ms
 * from now on the wall clock. Both methods build an equal PendingIntent (same receiver, action and
 * request code 1), and that is what lets cancelTiming find and remove the alarm set by
 * scheduleTiming. Scheduling always cancels first.
 */
package com.garvora.magic.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garvora.magic.R;
import com.garvora.magic.broadcast.AlarmReceiver;
import com.garvora.magic.views.ToastHelper;

public class TimingAlarm {
    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public static void scheduleTiming(Context context, long postTime) {
        cancelTiming(context);
        // A postTime of 0 or less only cancels the alarm and shows a toast.
        if (postTime < 1) {
            ToastHelper.showToastRes(R.string.timing_set_cancel);
        } else {
            AppLogger.logError("***********定时操作sendUpdateBroadcast毫秒后:" + postTime);
            AlarmManager am = getAlarmManager(context);
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.setAction("timing");
            PendingIntent pIntent = PendingIntent.getBroadcast(context, 1, intent, 0);
            // RTC does not wake the device; the alarm is delivered once the device is next awake
            // after the due time.
            am.set(AlarmManager.RTC, System.currentTimeMillis() + postTime, pIntent);
        }
    }

    public static void cancelTiming(Context context) {
        AppLogger.logError("***********定时操作cancelUpdateBroadcast 取消");
        AlarmManager am = getAlarmManager(context);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("timing");
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 1, intent, 0);
        am.cancel(pIntent);
    }
}
