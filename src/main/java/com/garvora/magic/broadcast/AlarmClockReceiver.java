/*
 * Handles the alarm broadcast. If today is an alarm day, it clears the play queue and posts a
 * Start ring event on the event bus. A repeating alarm stays on and posts a ring-status message; a
 * one-shot alarm turns the saved alarm switch off and posts Close.
 */
package com.garvora.magic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.constants.AlarmClockDoRingAction;
import com.garvora.magic.constants.AppConstants;
import com.garvora.magic.constants.StatusWithMessage;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.utils.AppPrefs;

import java.util.Calendar;
import java.util.TimeZone;

public class AlarmClockReceiver extends BroadcastReceiver {

    public AlarmClockReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isAlarmRepeat = AppPrefs.isAlarmRepeatSwitch();//是否重复定时

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));//时区设置
        int day = calendar.get(Calendar.DAY_OF_WEEK);//星期号从1开始

        // With repeat off the day key is built from today, so the check below always passes. With
        // repeat on, for example, Tuesday gives 3, key "3_", and a saved "2_3_4_" matches.
        String dayAll = isAlarmRepeat ? AppPrefs.getAlarmRepeat() : day + "_";
        if (dayAll.contains(String.valueOf(day + "_"))) {
            PlayerController.clearPlayQueue();
            EventBusHelper.post(new AlarmClockDoRingAction(AlarmClockDoRingAction.AlarmClockDoRingType.Start));
        }
        // This runs whether or not the alarm rang, so a one-shot alarm that fires once is switched
        // off.
        if (isAlarmRepeat) {
            EventBusHelper.post(new StatusWithMessage(AppConstants.ALARM_RING_STATUS, null));
        } else {
            AppPrefs.setAlarmSwitch(false);
            EventBusHelper.post(new AlarmClockDoRingAction(AlarmClockDoRingAction.AlarmClockDoRingType.Close));
        }
    }
}
