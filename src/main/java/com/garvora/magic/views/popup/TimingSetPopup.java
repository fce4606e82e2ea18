/*
 * Lets the user pick a timer length on a wheel and schedules it. The wheel's strings come from the
 * timing_music array, and the selected index maps into minuteOptions. On OK the index is clamped,
 * saved to AppPrefs, converted to milliseconds for TimingAlarm, and for any nonzero choice a
 * ConfirmPopup offers the alarm clock screen through openAlarmClock. show restores the saved index
 * onto the wheel each time it opens.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.fragments.AlarmClockFragment;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.TimingAlarm;
import com.garvora.magic.views.widgets.WheelView;

import java.util.Arrays;
import java.util.List;

public class TimingSetPopup {

    private Context context;
    private AnimatedPopup popLayout;
    private int selectedIndex;
    private WheelView wheelView;
    /**
     * Minutes per wheel index. Index 0 means 0 minutes, which schedules a zero delay and skips the
     * alarm dialog.
     */
    private int[] minuteOptions = {0, 10, 20, 30, 40, 50, 60};
    private ConfirmPopup alarmDialog;

    public TimingSetPopup() {
    }

    public TimingSetPopup(Context context) {
        this.context = context;
        // With a null context nothing is built; popLayout and wheelView stay null, so show does
        // nothing.
        if (context == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.pop_timing_set, null);
        popLayout = new AnimatedPopup(view, R.id.pop_layout);
        view.setClickable(false);
        wheelView = (WheelView) view.findViewById(R.id.wvTime);
        wheelView.setOffset(1);
        List<String> timings = Arrays.asList(context.getResources().getStringArray(R.array.timing_music));
        wheelView.setItems(timings);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // the wheel is shown with an offset of one item
                TimingSetPopup.this.selectedIndex = selectedIndex - 1;
                AppLogger.logError("***********定时操作*******selectedIndex: " + TimingSetPopup.this.selectedIndex);
            }
        });
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popLayout.dismiss();
                AppLogger.logError("***********定时操作*******记录计时下标: " + selectedIndex);
                // Clamps an index past the end to the last option; for example, 9 becomes 6 (60
                // minutes). Index 3 schedules 30 * 60 * 1000 = 1800000 ms.
                if (selectedIndex >= minuteOptions.length) {
                    selectedIndex = minuteOptions.length - 1;
                }
                AppPrefs.setTimeIndex(selectedIndex);
                TimingAlarm.scheduleTiming(MainApplication.getAppContext(), minuteOptions[selectedIndex] * 60 * 1000);
                if (selectedIndex != 0) {
                    showAlarmDialog(view, minuteOptions[selectedIndex]);
                }
            }
        });
    }

    public void show(View target) {
        if (popLayout != null && wheelView != null) {
            popLayout.showAtCenter(target);
            // Reading the saved index here means a wheel choice not confirmed with OK is dropped
            // the next time the popup opens.
            selectedIndex = AppPrefs.getTimeIndex();
            wheelView.setSeletion(selectedIndex);
            AppUtils.logEvent(context, "TIMING_CLICK");
        }
    }

    /**
     * The dialog and its confirm listener are created once and reused; only the message, which
     * carries the minute count, changes per call.
     */
    private void showAlarmDialog(View target, int minutes) {
        if (context != null) {
            if (alarmDialog == null) {
                alarmDialog = new ConfirmPopup(context);
                alarmDialog.setConfirmListener(ViewClickRelay.create(this));
            }
            alarmDialog.setMessage(context.getString(R.string.tv_alarm_clock_open, minutes));
            alarmDialog.showAt(target);
        }
    }

    final void openAlarmClock(View view) {
        AppUtils.startFragment(new AlarmClockFragment(), context);
        AppUtils.logEvent(context, "TIMING_TO_ALARM_CLOCK");
    }

}
